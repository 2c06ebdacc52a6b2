package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readProcessInfo.
 */
final class MemoryProbe {
    static String collect(Context context) {
        return DeviceInfo.readProcessInfo(context);
    }
}
