package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readVersionCode.
 */
final class VersionProbe {
    static String collect(Context context) {
        return DeviceInfo.readVersionCode(context);
    }
}
