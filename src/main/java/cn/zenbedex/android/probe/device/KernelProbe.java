package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readKernelVersion.
 */
final class KernelProbe {
    static String collect() {
        return DeviceInfo.readKernelVersion();
    }
}
