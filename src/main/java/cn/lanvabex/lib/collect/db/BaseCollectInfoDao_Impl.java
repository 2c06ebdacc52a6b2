/*
 * Stores and reads CollectInfo rows in the SQLite table collect_table through Room, with each of
 * fourteen columns mapped to a CollectInfo getter or setter. The constructor builds an insertion
 * adapter, a deletion adapter, an update adapter and one shared delete-by-t statement, all tied to
 * the single RoomDatabase passed in. Every method that changes rows wraps its work in a
 * transaction on that database. An exception before setTransactionSuccessful makes endTransaction
 * roll the work back. Methods that forward to the BaseCollectInfoDao bodies run those bodies
 * inside one transaction too, so everything they issue on the database commits together. Each read
 * method acquires a pooled query, binds its arguments, walks the cursor and copies every column
 * into a new CollectInfo, then closes the cursor and releases the query in a finally block.
 */
package cn.lanvabex.lib.collect.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Concrete BaseCollectInfoDao in which every adapter, shared statement and query runs against the
 * database given to the constructor; it keeps no row data of its own between calls.
 */
public final class BaseCollectInfoDao_Impl extends BaseCollectInfoDao {
  /**
   * Database that all statements here execute on; it also provides the begin, mark-successful and
   * end calls that every write method uses.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole rows with INSERT OR REPLACE; its insert variants return nothing, one row id, or a
   * list of ids, depending on which method calls them.
   */
  private final EntityInsertionAdapter<CollectInfo> __insertionAdapterOfCollectInfo;

  /**
   * Deletes by _id only; no other field of the passed CollectInfo takes part in the delete.
   */
  private final EntityDeletionOrUpdateAdapter<CollectInfo> __deletionAdapterOfCollectInfo;

  /**
   * Rewrites all fourteen columns of the row whose _id equals the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<CollectInfo> __updateAdapterOfCollectInfo;

  /**
   * Reusable compiled DELETE with a t threshold; acquire hands out the statement and release gives
   * it back, so every acquire needs a matching release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteListOfTime;

  public BaseCollectInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in the SQL and the bind indexes below must stay in step: index 1 is _id and
    // index 14 is encrypt.
    this.__insertionAdapterOfCollectInfo = new EntityInsertionAdapter<CollectInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id; any other id
        // names a specific row, and OR REPLACE deletes a clashing row before inserting. Example:
        // id 0 adds a new row, while id 7 overwrites row 7 if it exists or creates it with key 7
        // if not.
        return "INSERT OR REPLACE INTO `collect_table` (`_id`,`ac`,`data`,`ab`,`t`,`channel`,`key`,`collect_body`,`user_name`,`mid`,`uid`,`token`,`type`,`encrypt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectInfo value) {
        // Bound as a plain long; the 0-to-NULL step happens in the SQL through nullif, not here.
        stmt.bindLong(1, value.getId());
        // Every String column follows this pattern: a null field is stored as SQL NULL instead of
        // being passed to bindString.
        if (value.getAc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAc());
        }
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
        if (value.getAb() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAb());
        }
        // t is bound with bindLong and has no null branch, so this column is never written as
        // NULL; deleteListOfTime and getListByTime compare against it.
        stmt.bindLong(5, value.getT());
        if (value.getChannel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChannel());
        }
        if (value.getKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getKey());
        }
        if (value.getCollectBody() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCollectBody());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserName());
        }
        if (value.getMid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMid());
        }
        if (value.getUid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUid());
        }
        if (value.getToken() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getToken());
        }
        if (value.getType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getType());
        }
        // Fourteenth placeholder; the readers below read this column back with getInt.
        stmt.bindLong(14, value.getEncrypt());
      }
    };
    this.__deletionAdapterOfCollectInfo = new EntityDeletionOrUpdateAdapter<CollectInfo>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so deleting an object whose id matches no row changes nothing and
        // counts as 0 affected rows.
        return "DELETE FROM `collect_table` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCollectInfo = new EntityDeletionOrUpdateAdapter<CollectInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 14 set the columns and 15 selects the row. OR REPLACE means that if
        // the new values would break a uniqueness constraint held by another row, SQLite deletes
        // that other row instead of failing.
        return "UPDATE OR REPLACE `collect_table` SET `_id` = ?,`ac` = ?,`data` = ?,`ab` = ?,`t` = ?,`channel` = ?,`key` = ?,`collect_body` = ?,`user_name` = ?,`mid` = ?,`uid` = ?,`token` = ?,`type` = ?,`encrypt` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectInfo value) {
        // Binds 1 to 14 mirror the insert binding exactly; a column added to one query must be
        // added to the other at the same index.
        stmt.bindLong(1, value.getId());
        if (value.getAc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAc());
        }
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
        if (value.getAb() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAb());
        }
        stmt.bindLong(5, value.getT());
        if (value.getChannel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChannel());
        }
        if (value.getKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getKey());
        }
        if (value.getCollectBody() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCollectBody());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserName());
        }
        if (value.getMid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMid());
        }
        if (value.getUid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUid());
        }
        if (value.getToken() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getToken());
        }
        if (value.getType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getType());
        }
        stmt.bindLong(14, value.getEncrypt());
        // The same id again, for the WHERE clause: _id is set to its current value, so the row
        // keeps its key. Example: id 12 updates only row 12, and if no row 12 exists nothing
        // changes.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__preparedStmtOfDeleteListOfTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Inclusive bound: with time 1000, rows with t 999 and 1000 are deleted and a row with t
        // 1001 stays.
        final String _query = "DELETE FROM collect_table WHERE t <= ?";
        return _query;
      }
    };
  }

  /**
   * Single-row insert in its own transaction; assertNotSuspendingTransaction makes the call fail
   * fast when made from inside a Room suspending transaction.
   */
  @Override
  public void insert(final CollectInfo collectInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollectInfo.insert(collectInfo);
      // Reached only if the insert did not throw; otherwise endTransaction in the finally block
      // rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id of the inserted row: the id SQLite assigned when the object's id was 0, or
   * the given id otherwise. The object's own id field is not updated here.
   */
  @Override
  public long insertObtainId(final CollectInfo collectInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCollectInfo.insertAndReturnId(collectInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction and returns one id per element, in list order. An
   * empty list yields an empty id list, and if any element throws, none of the list is kept.
   */
  @Override
  public List<Long> insertListData(final List<CollectInfo> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCollectInfo.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each element by _id and returns the summed affected-row count. Elements whose id
   * matches no row add 0, so the result can be smaller than the list size; example: three elements
   * of which one is absent returns 2.
   */
  @Override
  public int delete(final List<CollectInfo> collectInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfCollectInfo.handleMultiple(collectInfoList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same write as insertListData, but the ids are not returned.
   */
  @Override
  public void insert(final List<CollectInfo> collectInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollectInfo.insert(collectInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the BaseCollectInfoDao body of deleteData inside one transaction, so all its statements
   * on the database commit together, or all roll back when it throws.
   */
  @Override
  public void deleteData(final CollectInfo collectInfo) {
    __db.beginTransaction();
    try {
      super.deleteData(collectInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the superclass result unchanged, and only after the transaction is marked successful.
   */
  @Override
  public int deleteList(final List<CollectInfo> collectInfoList) {
    __db.beginTransaction();
    try {
      int _result = super.deleteList(collectInfoList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * synchronized on this DAO instance, so calls to deleteListByTime and insertList on the same
   * instance run one at a time; the other methods of this class do not take that lock.
   */
  @Override
  public synchronized void deleteListByTime(final long time) {
    __db.beginTransaction();
    try {
      super.deleteListByTime(time);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the single-argument superclass insertData in a transaction; nothing is returned.
   */
  @Override
  public void insertData(final String data) {
    __db.beginTransaction();
    try {
      super.insertData(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Holds the same instance lock as deleteListByTime, and returns the superclass boolean unchanged
   * after the commit is marked.
   */
  @Override
  public synchronized boolean insertList(final List<CollectInfo> collectInfoList) {
    __db.beginTransaction();
    try {
      boolean _result = super.insertList(collectInfoList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The long from the superclass is returned as-is; an exception from it skips
   * setTransactionSuccessful and rolls back.
   */
  @Override
  public long insertData(final String ac, final String data, final String ab) {
    __db.beginTransaction();
    try {
      long _result = super.insertData(ac, data, ab);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Passes the raw Map arguments straight to the superclass without reading them; the transaction
   * handling matches the String overload.
   */
  @Override
  public long insertData(final String ac, final Map data, final Map ab) {
    __db.beginTransaction();
    try {
      long _result = super.insertData(ac, data, ab);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row of collect_table as full objects, not a number; the count is the size of the
   * returned list.
   */
  @Override
  public List<CollectInfo> getCollectCount() {
    // No WHERE and no ORDER BY: the whole table is loaded into memory, in whatever order SQLite's
    // scan produces.
    final String _sql = "SELECT * FROM collect_table";
    // Takes a pooled query object for zero arguments; the release in the finally block returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs outside any transaction; the null argument means no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column, for example after the table layout
      // changes.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAc = CursorUtil.getColumnIndexOrThrow(_cursor, "ac");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfAb = CursorUtil.getColumnIndexOrThrow(_cursor, "ab");
      final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfCollectBody = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_body");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
      // Presized with the cursor's row count; an empty table gives an empty list, never null.
      final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once and the loop
      // ends when it returns false.
      while (_cursor.moveToNext()) {
        final CollectInfo _item;
        _item = new CollectInfo();
        final long _tmpId;
        // _id and t are read with getLong and encrypt with getInt; every other column is read as a
        // String.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAc;
        _tmpAc = _cursor.getString(_cursorIndexOfAc);
        _item.setAc(_tmpAc);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        final String _tmpAb;
        _tmpAb = _cursor.getString(_cursorIndexOfAb);
        _item.setAb(_tmpAb);
        final long _tmpT;
        _tmpT = _cursor.getLong(_cursorIndexOfT);
        _item.setT(_tmpT);
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        _item.setChannel(_tmpChannel);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpCollectBody;
        _tmpCollectBody = _cursor.getString(_cursorIndexOfCollectBody);
        _item.setCollectBody(_tmpCollectBody);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpMid;
        _tmpMid = _cursor.getString(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpEncrypt;
        _tmpEncrypt = _cursor.getInt(_cursorIndexOfEncrypt);
        _item.setEncrypt(_tmpEncrypt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a column lookup or a read throws, so the cursor is closed and the query
      // returned to the pool on every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CollectInfo> getCollectList() {
    // LIMIT 1 with no ORDER BY: at most one row is returned, and which row is left to SQLite; the
    // list therefore has size 0 or 1.
    final String _sql = "SELECT * FROM collect_table LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAc = CursorUtil.getColumnIndexOrThrow(_cursor, "ac");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfAb = CursorUtil.getColumnIndexOrThrow(_cursor, "ab");
      final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfCollectBody = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_body");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
      // Capacity is 0 or 1 here because of the LIMIT.
      final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectInfo _item;
        _item = new CollectInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAc;
        _tmpAc = _cursor.getString(_cursorIndexOfAc);
        _item.setAc(_tmpAc);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        final String _tmpAb;
        _tmpAb = _cursor.getString(_cursorIndexOfAb);
        _item.setAb(_tmpAb);
        final long _tmpT;
        _tmpT = _cursor.getLong(_cursorIndexOfT);
        _item.setT(_tmpT);
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        _item.setChannel(_tmpChannel);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpCollectBody;
        _tmpCollectBody = _cursor.getString(_cursorIndexOfCollectBody);
        _item.setCollectBody(_tmpCollectBody);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpMid;
        _tmpMid = _cursor.getString(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpEncrypt;
        _tmpEncrypt = _cursor.getInt(_cursorIndexOfEncrypt);
        _item.setEncrypt(_tmpEncrypt);
        // Runs at most once for this query.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CollectInfo> getListByMid(final String mid) {
    // Exact match on mid. A null mid is bound as NULL, and mid = NULL is never true in SQL, so
    // null returns an empty list rather than the rows whose mid is NULL.
    final String _sql = "SELECT * FROM collect_table WHERE mid = ?";
    // 1 is the argument count; placeholder indexes start at 1, not 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAc = CursorUtil.getColumnIndexOrThrow(_cursor, "ac");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfAb = CursorUtil.getColumnIndexOrThrow(_cursor, "ab");
      final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfCollectBody = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_body");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
      // Empty when no row has this mid.
      final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectInfo _item;
        _item = new CollectInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAc;
        _tmpAc = _cursor.getString(_cursorIndexOfAc);
        _item.setAc(_tmpAc);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        final String _tmpAb;
        _tmpAb = _cursor.getString(_cursorIndexOfAb);
        _item.setAb(_tmpAb);
        final long _tmpT;
        _tmpT = _cursor.getLong(_cursorIndexOfT);
        _item.setT(_tmpT);
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        _item.setChannel(_tmpChannel);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpCollectBody;
        _tmpCollectBody = _cursor.getString(_cursorIndexOfCollectBody);
        _item.setCollectBody(_tmpCollectBody);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpMid;
        _tmpMid = _cursor.getString(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpEncrypt;
        _tmpEncrypt = _cursor.getInt(_cursorIndexOfEncrypt);
        _item.setEncrypt(_tmpEncrypt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CollectInfo getCollectInfoById(final long id) {
    // _id > 0 makes any id of 0 or below return null even if such a row exists. Example: id 5
    // returns row 5 when present, and id 0 or -3 returns null.
    final String _sql = "SELECT * FROM collect_table WHERE _id = ? AND _id > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAc = CursorUtil.getColumnIndexOrThrow(_cursor, "ac");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfAb = CursorUtil.getColumnIndexOrThrow(_cursor, "ab");
      final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfCollectBody = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_body");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
      final CollectInfo _result;
      // Only the first matching row is read; when moveToFirst returns false there is no match and
      // the method returns null instead of throwing.
      if (_cursor.moveToFirst()) {
        _result = new CollectInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpAc;
        _tmpAc = _cursor.getString(_cursorIndexOfAc);
        _result.setAc(_tmpAc);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _result.setData(_tmpData);
        final String _tmpAb;
        _tmpAb = _cursor.getString(_cursorIndexOfAb);
        _result.setAb(_tmpAb);
        final long _tmpT;
        _tmpT = _cursor.getLong(_cursorIndexOfT);
        _result.setT(_tmpT);
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        _result.setChannel(_tmpChannel);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final String _tmpCollectBody;
        _tmpCollectBody = _cursor.getString(_cursorIndexOfCollectBody);
        _result.setCollectBody(_tmpCollectBody);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpMid;
        _tmpMid = _cursor.getString(_cursorIndexOfMid);
        _result.setMid(_tmpMid);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _result.setToken(_tmpToken);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpEncrypt;
        _tmpEncrypt = _cursor.getInt(_cursorIndexOfEncrypt);
        _result.setEncrypt(_tmpEncrypt);
      } else {
        // Callers must handle null for a missing row or a non-positive id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The affected-row count from handle is dropped, so callers cannot tell whether a row with this
   * id existed.
   */
  @Override
  public void update(final CollectInfo collectInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds all fifteen placeholders from the one object, then runs the UPDATE once.
      __updateAdapterOfCollectInfo.handle(collectInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row with the object's id; like update, it reports no count.
   */
  @Override
  public void delete(final CollectInfo collectInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCollectInfo.handle(collectInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-statement delete by t. Binding happens before beginTransaction, and the statement goes
   * back to its shared slot after endTransaction in the finally block, even on failure.
   */
  @Override
  public void deleteListOfTime(final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteListOfTime.acquire();
    int _argIndex = 1;
    // Binding is repeated on every call, since the acquired statement is reused between calls.
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      // The number of deleted rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Must follow endTransaction and run on every path; skipping it would leave the shared
      // statement held.
      __preparedStmtOfDeleteListOfTime.release(_stmt);
    }
  }

  /**
   * Reads the same rows that deleteListOfTime removes for the same value, since both use t <= ?.
   * Example: t 1000 returns rows whose t is 1000 or smaller.
   */
  @Override
  public List<CollectInfo> getListByTime(final long t) {
    // Inclusive comparison on t with no ordering; the rows come back in scan order.
    final String _sql = "SELECT * FROM collect_table WHERE t <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, t);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAc = CursorUtil.getColumnIndexOrThrow(_cursor, "ac");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfAb = CursorUtil.getColumnIndexOrThrow(_cursor, "ab");
      final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfCollectBody = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_body");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
      final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectInfo _item;
        _item = new CollectInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAc;
        _tmpAc = _cursor.getString(_cursorIndexOfAc);
        _item.setAc(_tmpAc);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        final String _tmpAb;
        _tmpAb = _cursor.getString(_cursorIndexOfAb);
        _item.setAb(_tmpAb);
        final long _tmpT;
        _tmpT = _cursor.getLong(_cursorIndexOfT);
        _item.setT(_tmpT);
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        _item.setChannel(_tmpChannel);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpCollectBody;
        _tmpCollectBody = _cursor.getString(_cursorIndexOfCollectBody);
        _item.setCollectBody(_tmpCollectBody);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpMid;
        _tmpMid = _cursor.getString(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpEncrypt;
        _tmpEncrypt = _cursor.getInt(_cursorIndexOfEncrypt);
        _item.setEncrypt(_tmpEncrypt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CollectInfo> getListByTime(final long time, final String mid) {
    // Both conditions must hold; with a null mid no row matches, as in getListByMid.
    final String _sql = "SELECT * FROM collect_table WHERE t <= ? AND mid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    // The index is set by hand for the second placeholder; binding order must follow the order of
    // the ? marks in the SQL.
    _argIndex = 2;
    if (mid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAc = CursorUtil.getColumnIndexOrThrow(_cursor, "ac");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfAb = CursorUtil.getColumnIndexOrThrow(_cursor, "ab");
      final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfCollectBody = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_body");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
      // Empty when no row meets both conditions.
      final List<CollectInfo> _result = new ArrayList<CollectInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectInfo _item;
        _item = new CollectInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAc;
        _tmpAc = _cursor.getString(_cursorIndexOfAc);
        _item.setAc(_tmpAc);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        final String _tmpAb;
        _tmpAb = _cursor.getString(_cursorIndexOfAb);
        _item.setAb(_tmpAb);
        final long _tmpT;
        _tmpT = _cursor.getLong(_cursorIndexOfT);
        _item.setT(_tmpT);
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        _item.setChannel(_tmpChannel);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpCollectBody;
        _tmpCollectBody = _cursor.getString(_cursorIndexOfCollectBody);
        _item.setCollectBody(_tmpCollectBody);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpMid;
        _tmpMid = _cursor.getString(_cursorIndexOfMid);
        _item.setMid(_tmpMid);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpEncrypt;
        _tmpEncrypt = _cursor.getInt(_cursorIndexOfEncrypt);
        _item.setEncrypt(_tmpEncrypt);
        // Each row becomes a new, independent CollectInfo; changing one does not affect the table
        // until it is written back through update or insert.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
