package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readCpuAbi.
 */
final class CpuProbe {
    static String collect(Context context) {
        return DeviceInfo.readCpuAbi(context);
    }
}
