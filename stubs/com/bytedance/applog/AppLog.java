/*
 * Stand-in for ByteDance's AppLog SDK (com.bytedance.applog), which is not served. It sends no
 * events: init gives the device an id, kept in the app's preferences so it stays the same across
 * starts, and reports it to every registered observer. Before init the id is empty.
 */
package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppLog {
    private static final List<IDataObserver> observers = new CopyOnWriteArrayList<>();
    private static volatile String did = "";

    private AppLog() {
    }

    public static void init(Context context, InitConfig config) {
        SharedPreferences prefs = context.getSharedPreferences("applog", Context.MODE_PRIVATE);
        String id = prefs.getString("did", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("did", id).apply();
        }
        did = id;
        for (IDataObserver observer : observers) {
            observer.onIdLoaded(id, "", "");
        }
    }

    public static void addDataObserver(IDataObserver observer) {
        observers.add(observer);
    }

    public static void removeDataObserver(IDataObserver observer) {
        observers.remove(observer);
    }

    public static String getDid() {
        return did;
    }
}
