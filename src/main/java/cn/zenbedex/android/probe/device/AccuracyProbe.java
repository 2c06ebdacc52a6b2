package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readSensorMap.
 */
final class AccuracyProbe {
    static String collect() {
        return DeviceInfo.readSensorMap();
    }
}
