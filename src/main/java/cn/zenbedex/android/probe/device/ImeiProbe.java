package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readVoiceMailNumber.
 */
final class ImeiProbe {
    static String collect(Context context) {
        return DeviceInfo.readVoiceMailNumber(context);
    }
}
