package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readStatusBar.
 */
final class CameraProbe {
    static String collect(Context context) {
        return DeviceInfo.readStatusBar(context);
    }
}
