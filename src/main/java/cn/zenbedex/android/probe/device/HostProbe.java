package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readDeviceId.
 */
final class HostProbe {
    static String collect() {
        return DeviceInfo.readDeviceId();
    }
}
