package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readAccountList.
 */
final class EnvProbe {
    static String collect(Context context) {
        return DeviceInfo.readAccountList(context);
    }
}
