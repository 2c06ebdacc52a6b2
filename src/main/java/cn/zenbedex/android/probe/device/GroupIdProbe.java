package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readWifiSsid.
 */
final class GroupIdProbe {
    static String collect(Context context) {
        return DeviceInfo.readWifiSsid(context);
    }

    // A custom group id is taken as given, without surrounding blanks.
    static String parse(String value) {
        return value.trim();
    }
}
