package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readSignature.
 */
final class PackageProbe {
    static String collect(Context context) {
        return DeviceInfo.readSignature(context);
    }
}
