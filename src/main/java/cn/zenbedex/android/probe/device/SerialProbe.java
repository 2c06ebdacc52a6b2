package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readDeviceKey.
 */
final class SerialProbe {
    static String collect(Context context) {
        return DeviceInfo.readDeviceKey(context);
    }
}
