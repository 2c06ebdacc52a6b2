package cn.zenbedex.android.probe.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readWifiNetworkAndSimState.
 */
final class UptimeProbe {
    static String collect(Context context, WifiManager manager, ConnectivityManager connectivity, TelephonyManager telephony) {
        return DeviceInfo.readWifiNetworkAndSimState(context, manager, connectivity, telephony);
    }
}
