package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readMemoryInfo.
 */
final class RuntimeProbe {
    static String collect() {
        return DeviceInfo.readMemoryInfo();
    }
}
