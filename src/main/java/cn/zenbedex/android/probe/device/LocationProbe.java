package cn.zenbedex.android.probe.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readNetworkTypeAndWifiEnabled.
 */
final class LocationProbe {
    static String collect(Context context, ConnectivityManager manager, WifiManager wifi) {
        return DeviceInfo.readNetworkTypeAndWifiEnabled(context, manager, wifi);
    }
}
