package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readBluetoothAddress.
 */
final class WifiProbe {
    static String collect() {
        return DeviceInfo.readBluetoothAddress();
    }
}
