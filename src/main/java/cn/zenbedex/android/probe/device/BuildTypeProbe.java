package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readBuildBrand.
 */
final class BuildTypeProbe {
    static String collect() {
        return DeviceInfo.readBuildBrand();
    }
}
