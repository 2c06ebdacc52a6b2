package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readCpuInfo.
 */
final class PlatformProbe {
    static String collect() {
        return DeviceInfo.readCpuInfo();
    }
}
