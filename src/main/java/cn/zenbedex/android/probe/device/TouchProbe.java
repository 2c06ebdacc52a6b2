package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readDisplayInfo.
 */
final class TouchProbe {
    static String collect(Context context) {
        return DeviceInfo.readDisplayInfo(context);
    }
}
