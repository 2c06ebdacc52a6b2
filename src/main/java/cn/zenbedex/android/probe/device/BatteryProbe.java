package cn.zenbedex.android.probe.device;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readActiveNetworkType.
 */
final class BatteryProbe {
    static String collect(Context context, ConnectivityManager manager) {
        return DeviceInfo.readActiveNetworkType(context, manager);
    }
}
