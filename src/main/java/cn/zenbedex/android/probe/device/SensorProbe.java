package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readSensorInfo.
 */
final class SensorProbe {
    static String collect(Context context) {
        return DeviceInfo.readSensorInfo(context);
    }
}
