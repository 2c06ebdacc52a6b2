/*
 * Returns the log directory with a trailing separator: the app's external files directory when
 * external storage is mounted, otherwise its internal files directory, or "" for a null context or
 * a missing directory.
 */
package cn.talmevo.third.xlog;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * @Description 提供日志的存储路径
 */
public class LogPathUtils {

    public static String getLogDir(Context context) {
        if (context == null) {
            return "";
        }
        File storageDir = getStorageDir(context);
        return storageDir != null ? storageDir.getAbsolutePath() + File.separator : "";
    }

    private static File getStorageDir(Context context) {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? context.getApplicationContext().getExternalFilesDir("")
                : context.getApplicationContext().getFilesDir();
    }
}
