package cn.zenbedex.android.probe.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;

import cn.zenbedex.android.probe.core.ActivityReader;

/**
 * The system values DeviceInfo reads without a manager of its own.
 */
class ValueReader {

    static String getBuildProperty() {
        return Build.FINGERPRINT;
    }

    // Wall-clock time of the last boot, in milliseconds.
    static String getBootTime() {
        return String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }

    static String getFileSystem() {
        return Environment.getExternalStorageState();
    }

    static String getRunningApps() {
        return ActivityReader.read(DeviceHelper.context,
                (ActivityManager) DeviceHelper.context.getSystemService(Context.ACTIVITY_SERVICE));
    }
}
