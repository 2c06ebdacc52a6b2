package cn.zenbedex.android.probe.core;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Names the running app processes, comma separated; an empty text when they can't be read.
 */
public class ActivityReader {
    public static String read(Context context, ActivityManager manager) {
        StringBuilder names = new StringBuilder();
        try {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                names.append(names.length() == 0 ? "" : ",").append(process.processName);
            }
        } catch (Exception ignored) {
        }
        return names.toString();
    }
}
