package cn.zenbedex.android.probe.device;

import android.content.Context;
import android.location.LocationManager;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readAllProviders.
 */
final class AbiProbe {
    static String collect(Context context, LocationManager manager) {
        return DeviceInfo.readAllProviders(context, manager);
    }
}
