package cn.zenbedex.android.probe.device;

import android.content.Context;
import android.location.LocationManager;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readEnabledProviderCount.
 */
final class LacProbe {
    static int collect(Context context, LocationManager manager) {
        return DeviceInfo.readEnabledProviderCount(context, manager);
    }
}
