package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readSdkVersion.
 */
final class LanguageProbe {
    static int collect(Context context) {
        return DeviceInfo.readSdkVersion(context);
    }
}
