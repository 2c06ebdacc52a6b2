package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readBuildProperty.
 */
final class PropProbe {
    static String collect() {
        return DeviceInfo.readBuildProperty();
    }
}
