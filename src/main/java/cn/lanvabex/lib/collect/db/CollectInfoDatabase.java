/*
 * Room database at version 1 whose only entity is CollectInfo and whose only DAO is
 * BaseCollectInfoDao.
 */
package cn.lanvabex.lib.collect.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

// exportSchema 在 build.gradle 中配置 room.schemaLocation 位置导出表内容
@Database(version = 1, entities = CollectInfo.class, exportSchema = false)
public abstract class CollectInfoDatabase extends RoomDatabase {
    public abstract BaseCollectInfoDao getBaseCollectInfoDao();
}
