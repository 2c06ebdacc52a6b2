package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readBuildModel.
 */
final class DeviceModelProbe {
    static String collect() {
        return DeviceInfo.readBuildModel();
    }
}
