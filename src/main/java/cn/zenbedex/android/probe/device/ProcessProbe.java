package cn.zenbedex.android.probe.device;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.WindowManager;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readSensorCountAndRotation.
 */
final class ProcessProbe {
    static String collect(Context context, SensorManager manager, WindowManager window) {
        return DeviceInfo.readSensorCountAndRotation(context, manager, window);
    }
}
