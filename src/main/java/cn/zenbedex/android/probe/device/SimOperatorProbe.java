package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readCountry.
 */
final class SimOperatorProbe {
    static String collect() {
        return DeviceInfo.readCountry();
    }
}
