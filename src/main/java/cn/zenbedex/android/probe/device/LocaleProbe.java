package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readHostName.
 */
final class LocaleProbe {
    static String collect(Context context) {
        return DeviceInfo.readHostName(context);
    }
}
