package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readBluetoothName.
 */
final class InputProbe {
    static String collect(Context context) {
        return DeviceInfo.readBluetoothName(context);
    }
}
