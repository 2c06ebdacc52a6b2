package cn.zenbedex.android.probe.device;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readNetworkOperatorName.
 */
final class BluetoothProbe {
    static String collect(Context context, TelephonyManager manager) {
        return DeviceInfo.readNetworkOperatorName(context, manager);
    }
}
