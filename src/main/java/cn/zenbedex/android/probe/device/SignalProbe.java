package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readTelephonyState.
 */
final class SignalProbe {
    static String collect(Context context) {
        return DeviceInfo.readTelephonyState(context);
    }
}
