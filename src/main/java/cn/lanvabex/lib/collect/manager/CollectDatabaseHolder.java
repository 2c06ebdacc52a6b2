/*
 * Lazily builds one Room database stored in "collect.db" and hands out its DAO. Double-checked
 * locking on the volatile field makes concurrent first callers build it only once.
 */
package cn.lanvabex.lib.collect.manager;

import android.content.Context;

import androidx.room.Room;

import cn.lanvabex.lib.collect.db.BaseCollectInfoDao;
import cn.lanvabex.lib.collect.db.CollectInfoDatabase;

public class CollectDatabaseHolder  {
    private static volatile CollectInfoDatabase database;

    private CollectDatabaseHolder() {
    }

    public static BaseCollectInfoDao getDao(Context context) {
        if (database == null) {
            synchronized (CollectDatabaseHolder.class) {
                if (database == null) {
                    // Only the first caller's context is used; contexts passed later are ignored.
                    database = Room.databaseBuilder(context, CollectInfoDatabase.class, "collect.db").build();
                }
            }
        }
        return database.getBaseCollectInfoDao();
    }

}
