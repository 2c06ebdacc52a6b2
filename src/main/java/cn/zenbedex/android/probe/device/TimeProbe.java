package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readBootTime.
 */
final class TimeProbe {
    static String collect() {
        return DeviceInfo.readBootTime();
    }
}
