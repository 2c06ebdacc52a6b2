package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readNetworkType.
 */
final class NetworkTypeProbe {
    static String collect(Context context) {
        return DeviceInfo.readNetworkType(context);
    }
}
