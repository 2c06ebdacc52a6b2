package cn.zenbedex.android.probe.device;

import android.app.ActivityManager;
import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readMemoryClass.
 */
final class RootProbe {
    static String collect(Context context, ActivityManager manager) {
        return DeviceInfo.readMemoryClass(context, manager);
    }
}
