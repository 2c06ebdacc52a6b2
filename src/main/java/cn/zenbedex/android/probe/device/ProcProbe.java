package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readBuildType.
 */
final class ProcProbe {
    static String collect(Context context) {
        return DeviceInfo.readBuildType(context);
    }
}
