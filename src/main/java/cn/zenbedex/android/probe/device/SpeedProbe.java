package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readBatteryInfo.
 */
final class SpeedProbe {
    static String collect() {
        return DeviceInfo.readBatteryInfo();
    }
}
