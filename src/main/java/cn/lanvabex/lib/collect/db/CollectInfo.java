/*
 * Room entity for one row of collect_table: an action code, either raw data and ab strings or a
 * JSON collectBody, the insert time t, identity fields such as mid, uid, token and userName, and
 * an int encrypt. Fields map to columns of the same name, except collectBody and userName, which
 * map to collect_body and user_name.
 */
package cn.lanvabex.lib.collect.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import cn.lanvabex.lib.collect.model.BaseModel;

import java.io.Serializable;

@Entity(tableName = "collect_table")
public class CollectInfo extends BaseModel implements Serializable {

  /**
   * Left at 0, Room assigns a fresh id on insert; a nonzero value makes a REPLACE insert overwrite
   * that row.
   */
  @PrimaryKey(autoGenerate = true)
  private long _id;

  private String ac; // action
  private String data;
  private String ab; //ab test
  /**
   * A primitive long, so the column is NOT NULL and an unset row stores 0; the DAO's time queries
   * filter on this column.
   */
  private long t; // 插入时间
  private String channel;
  private String key;

  @ColumnInfo(name = "collect_body")
  private String collectBody;

  @ColumnInfo(name = "user_name")
  private String userName;
  private String mid;
  private String uid;
  private String token;
  private String type;
  /**
   * Also NOT NULL because it is a primitive, and it defaults to 0.
   */
  private int encrypt;

  public String getAb() {
    return ab;
  }

  public String getAc() {
    return ac;
  }

  public String getChannel() {
    return channel;
  }

  public String getCollectBody() {
    return collectBody;
  }

  public String getData() {
    return data;
  }

  public int getEncrypt() {
    return encrypt;
  }

  public long getId() {
    return _id;
  }

  public String getKey() {
    return key;
  }

  public String getMid() {
    return mid;
  }

  public long getT() {
    return t;
  }

  public String getToken() {
    return token;
  }

  public String getType() {
    return type;
  }

  public String getUid() {
    return uid;
  }

  public String getUserName() {
    return userName;
  }

  public void setAb(String ab) {
    this.ab = ab;
  }

  public void setAc(String ac) {
    this.ac = ac;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  public void setCollectBody(String collectBody) {
    this.collectBody = collectBody;
  }

  public void setData(String data) {
    this.data = data;
  }

  public void setEncrypt(int encrypt) {
    this.encrypt = encrypt;
  }

  public void setId(long id) {
    this._id = id;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setMid(String mid) {
    this.mid = mid;
  }

  public void setT(long t) {
    this.t = t;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  @NonNull
  @Override
  public String toString() {
    // Prints only collectBody, so rows stored with data and ab instead show null here.
    return "CollectInfo{" +
        "collectBody='" + collectBody + '\'' +
        '}';
  }
}
