package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readSensorList.
 */
final class FeatureProbe {
    static String collect() {
        return DeviceInfo.readSensorList();
    }
}
