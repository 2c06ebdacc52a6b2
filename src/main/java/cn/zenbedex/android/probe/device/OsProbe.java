package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readOsName.
 */
final class OsProbe {
    static String collect(Context context) {
        return DeviceInfo.readOsName(context);
    }
}
