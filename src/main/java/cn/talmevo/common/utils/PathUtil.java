package cn.talmevo.common.utils;

import android.content.Context;

import java.io.File;

public class PathUtil {

    /**
     * The folder of that name in the app's cache dir, created when missing; null if it can't be.
     */
    public static File mkCacheFile(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
