package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readWifiInfo.
 */
final class RssiProbe {
    static String collect(Context context) {
        return DeviceInfo.readWifiInfo(context);
    }
}
