package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readSimOperator.
 */
final class MccProbe {
    static String collect(Context context) {
        return DeviceInfo.readSimOperator(context);
    }
}
