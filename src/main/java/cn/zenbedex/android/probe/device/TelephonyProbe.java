package cn.zenbedex.android.probe.device;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readWifiBssid.
 */
final class TelephonyProbe {
    static String collect(Context context, WifiManager manager) {
        return DeviceInfo.readWifiBssid(context, manager);
    }
}
