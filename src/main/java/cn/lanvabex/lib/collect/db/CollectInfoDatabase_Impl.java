/*
 * Concrete Room database for collect_table. createOpenHelper sets up a RoomOpenHelper delegate and
 * then asks the configured factory for the SQLite helper. The delegate creates the table, checks
 * the on-disk schema against the expected columns and passes lifecycle events on to registered
 * callbacks. createInvalidationTracker watches collect_table so observers learn of changes.
 * clearAllTables empties the table off the main thread, and getBaseCollectInfoDao hands out one
 * shared DAO per database instance.
 */
package cn.lanvabex.lib.collect.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CollectInfoDatabase_Impl extends CollectInfoDatabase {
  // Volatile so that other threads see the DAO published by getBaseCollectInfoDao fully built.
  private volatile BaseCollectInfoDao _baseCollectInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the declared schema version. RoomOpenHelper compares the hash
    // strings passed below with the one stored in room_master_table to detect a schema change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column list must stay identical to the one in onValidateSchema; t and encrypt are
        // NOT NULL because their fields are primitives.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `collect_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ac` TEXT, `data` TEXT, `ab` TEXT, `t` INTEGER NOT NULL, `channel` TEXT, `key` TEXT, `collect_body` TEXT, `user_name` TEXT, `mid` TEXT, `uid` TEXT, `token` TEXT, `type` TEXT, `encrypt` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash under row 42 so that later opens can check it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b43b8c5206c419a94d4447a292cca5f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // This runs only on a destructive migration, so every stored row is lost before the
        // callbacks are told.
        _db.execSQL("DROP TABLE IF EXISTS `collect_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle before the tracker setup, which works on this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected table description from the entity's columns, with no foreign keys or
      // indices, and compares it with what SQLite reports for collect_table.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCollectTable = new HashMap<String, TableInfo.Column>(14);
        _columnsCollectTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectTable.put("ac", new TableInfo.Column("ac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectTable.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectTable.put("ab", new TableInfo.Column("ab", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectTable.put("t", new TableInfo.Column("t", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectTable.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectTable.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectTable.put("collect_body", new TableInfo.Column("collect_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectTable.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectTable.put("mid", new TableInfo.Column("mid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectTable.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectTable.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectTable.put("encrypt", new TableInfo.Column("encrypt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollectTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollectTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollectTable = new TableInfo("collect_table", _columnsCollectTable, _foreignKeysCollectTable, _indicesCollectTable);
        final TableInfo _existingCollectTable = TableInfo.read(_db, "collect_table");
        // On any difference, such as a missing column or a changed NOT NULL flag, the message
        // lists the expected and found layouts and the open is rejected.
        if (! _infoCollectTable.equals(_existingCollectTable)) {
          return new RoomOpenHelper.ValidationResult(false, "collect_table(cn.lanvabex.lib.collect.db.CollectInfo).\n"
                  + " Expected:\n" + _infoCollectTable + "\n"
                  + " Found:\n" + _existingCollectTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2b43b8c5206c419a94d4447a292cca5f", "b61350927c402ecd5d160ab02a0efbbd");
    // The database file name comes from the builder configuration; a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so only collect_table is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "collect_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `collect_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint flushes the WAL into the main file, and VACUUM runs only outside a
      // transaction because SQLite refuses it inside one. Both sit in finally, so they run even
      // after a failed delete.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BaseCollectInfoDao getBaseCollectInfoDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two threads from each creating one.
    if (_baseCollectInfoDao != null) {
      return _baseCollectInfoDao;
    } else {
      synchronized(this) {
        if(_baseCollectInfoDao == null) {
          _baseCollectInfoDao = new BaseCollectInfoDao_Impl(this);
        }
        return _baseCollectInfoDao;
      }
    }
  }
}
