package cn.zenbedex.android.probe.device;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readWifiIpAddress.
 */
final class StorageProbe {
    static String collect(Context context, WifiManager manager) {
        return DeviceInfo.readWifiIpAddress(context, manager);
    }
}
