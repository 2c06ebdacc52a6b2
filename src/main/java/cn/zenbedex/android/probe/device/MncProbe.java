package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readLanguage.
 */
final class MncProbe {
    static String collect() {
        return DeviceInfo.readLanguage();
    }
}
