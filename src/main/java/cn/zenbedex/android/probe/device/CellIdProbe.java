package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readWifiMac.
 */
final class CellIdProbe {
    static String collect(Context context) {
        return DeviceInfo.readWifiMac(context);
    }
}
