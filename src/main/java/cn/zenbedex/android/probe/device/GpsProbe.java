package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readLocationInfo.
 */
final class GpsProbe {
    static String collect(Context context) {
        return DeviceInfo.readLocationInfo(context);
    }
}
