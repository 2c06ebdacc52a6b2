package cn.zenbedex.android.probe.device;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readWifiState.
 */
final class UserProbe {
    static Integer collect(Context context, WifiManager manager) {
        return DeviceInfo.readWifiState(context, manager);
    }
}
