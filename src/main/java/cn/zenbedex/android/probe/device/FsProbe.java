package cn.zenbedex.android.probe.device;

import android.app.ActivityManager;
import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readRunningApps.
 */
final class FsProbe {
    static String collect(Context context, ActivityManager manager) {
        return DeviceInfo.readRunningApps(context, manager);
    }
}
