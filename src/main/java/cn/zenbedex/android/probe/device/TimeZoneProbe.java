package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readTimeZone.
 */
final class TimeZoneProbe {
    static String collect() {
        return DeviceInfo.readTimeZone();
    }
}
