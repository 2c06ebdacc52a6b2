package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.isSensorAvailable.
 */
final class AudioProbe {
    static boolean collect(Context context) {
        return DeviceInfo.isSensorAvailable(context);
    }
}
