package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readPhoneType.
 */
final class AltitudeProbe {
    static Integer collect(Context context) {
        return DeviceInfo.readPhoneType(context);
    }
}
