package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readUserAgent.
 */
final class BrandProbe {
    static String collect(Context context) {
        return DeviceInfo.readUserAgent(context);
    }
}
