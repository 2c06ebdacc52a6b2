/*
 * Room DAO for collect_table. The abstract methods are Room queries, inserts and deletes, and the
 * concrete wrappers build CollectInfo rows and run them in transactions. Each insertData overload
 * stamps the row with the current time in t. The time-based queries and delete pick rows with t at
 * or before a cutoff, so a caller can read a batch up to a time and later remove that same range.
 * Map payloads become a JSON collectBody, while string payloads go into the data and ab columns.
 */
package cn.lanvabex.lib.collect.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import cn.lanvabex.lib.collect.model.CollectModel;
import cn.lanvabex.lib.collect.utils.JsonUtils;

import java.util.List;
import java.util.Map;

@Dao
public abstract class BaseCollectInfoDao {
  private static final String TAG = "BaseCollectInfoDao";

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void insert(CollectInfo collectInfo);

  @Update(onConflict = OnConflictStrategy.REPLACE)
  public abstract void update(CollectInfo collectInfo);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void insert(List<CollectInfo> collectInfoList);

  @Delete
  public abstract int delete(List<CollectInfo> collectInfoList);

  /**
   * Despite the name, limit 1 yields at most one row.
   */
  @Query("select * from collect_table limit 1")
  public abstract List<CollectInfo> getCollectList();

  /**
   * Returns the new row id; an info left with _id 0 gets a generated one.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract long insertObtainId(CollectInfo collectInfo);

  @Query("delete from collect_table where t <= :currentTime")
  public abstract void deleteListOfTime(long currentTime);

  @Query("select * from collect_table where t <= :currentTime")
  public abstract List<CollectInfo> getListByTime(long currentTime);

  @Query("select * from collect_table where t <= :currentTime and mid = :mid")
  public abstract List<CollectInfo> getListByTime(long currentTime, String mid);

  /**
   * The _id > 0 guard means ids of zero or below match nothing, so the result is null for them.
   */
  @Query("select * from collect_table where _id = :id and _id > 0")
  public abstract CollectInfo getCollectInfoById(long id);

  @Query("select * from collect_table")
  public abstract List<CollectInfo> getCollectCount();

  @Query("select * from collect_table where mid = :mid")
  public abstract List<CollectInfo> getListByMid(String mid);

  @Transaction
  public void insertData(String ac) {
    // The generated id is dropped, and data and ab are stored as empty strings.
    insertObtainId(setCollectInfo(ac, "", ""));
  }

  @Transaction
  public long insertData(String ac, String data, String ab) {
    return insertObtainId(setCollectInfo(ac, data, ab));
  }

  @Transaction
  public long insertData(String ac, Map data, Map ab) {
    return insertObtainId(setCollectInfo(ac, data, ab));
  }

  private CollectInfo setCollectInfo(String ac, String data, String ab) {
    CollectInfo info = new CollectInfo();
    info.setAc(ac);
    info.setData(data);
    info.setAb(ab);
    info.setT(System.currentTimeMillis());
    return info;
  }

  /**
   * Only ac, t and collectBody are set on the row, so data and ab stay null; the JSON body carries
   * md_ver 2.0 and its own timestamp.
   */
  private CollectInfo setCollectInfo(String ac, Map data, Map ab) {
    CollectInfo info = new CollectInfo();
    CollectModel model = new CollectModel();
    model.setAb(ab);
    model.setData(data);
    model.setT(System.currentTimeMillis());
    model.setAc(ac);
    model.setMd_ver("2.0");
    info.setAc(ac);
    info.setCollectBody(JsonUtils.toJson(model));
    info.setT(System.currentTimeMillis());
    return info;
  }

  @Delete(entity = CollectInfo.class)
  public abstract void delete(CollectInfo info);

  // 删除log
  @Transaction
  public void deleteData(CollectInfo info) {
    delete(info);
  }

  // 批量删除
  @Transaction
  public int deleteList(List<CollectInfo> list) {
    return delete(list);
  }

  // 根据时间删除
  @Transaction
  public synchronized void deleteListByTime(long currentTime) {
    deleteListOfTime(currentTime);
  }

  // 获取log数量
  public long getCount() {
    // Counts by loading every row, so the cost grows with table size.
    return getCollectCount().size();
  }

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract List<Long> insertListData(List<CollectInfo> list);

  // 批量插入
  @Transaction
  public synchronized boolean insertList(List<CollectInfo> list) {
    // Null or empty input returns false without touching the database. Otherwise the result is
    // true only when one id comes back per row, e.g. 3 rows need 3 ids.
    if (list != null && list.size() > 0) {
      List<Long> listData = insertListData(list);
      return listData != null && listData.size() == list.size();
    }
    return false;
  }

}
