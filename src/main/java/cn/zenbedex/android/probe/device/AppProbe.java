package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readVersionName.
 */
final class AppProbe {
    static String collect(Context context) {
        return DeviceInfo.readVersionName(context);
    }
}
