package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readHardwareId.
 */
final class HardwareProbe {
    static String collect() {
        return DeviceInfo.readHardwareId();
    }
}
