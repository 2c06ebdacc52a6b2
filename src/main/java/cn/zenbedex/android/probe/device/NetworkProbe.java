package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readMacAddress.
 */
final class NetworkProbe {
    static String collect() {
        return DeviceInfo.readMacAddress();
    }
}
