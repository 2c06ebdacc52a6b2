package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readUptime.
 */
final class RefreshProbe {
    static Long collect() {
        return DeviceInfo.readUptime();
    }
}
