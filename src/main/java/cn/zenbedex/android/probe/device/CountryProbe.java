package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readNetworkOperator.
 */
final class CountryProbe {
    static String collect(Context context) {
        return DeviceInfo.readNetworkOperator(context);
    }
}
