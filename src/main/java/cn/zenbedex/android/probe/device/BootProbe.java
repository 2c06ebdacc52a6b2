package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readInstallTime.
 */
final class BootProbe {
    static long collect(Context context) {
        return DeviceInfo.readInstallTime(context);
    }
}
