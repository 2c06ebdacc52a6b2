package cn.zenbedex.android.probe.device;

import android.content.Context;
import android.location.LocationManager;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readInfo.
 */
final class AbiProbe {
    static String collect(Context context, LocationManager manager) {
        return DeviceInfo.readInfo(context, manager);
    }
}
