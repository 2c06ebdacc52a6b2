package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.checkNetworkState.
 */
final class RoamingProbe {
    static boolean collect(Context context) {
        return DeviceInfo.checkNetworkState(context);
    }
}
