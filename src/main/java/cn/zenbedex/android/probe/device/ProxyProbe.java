package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readLocale.
 */
final class ProxyProbe {
    static String collect() {
        return DeviceInfo.readLocale();
    }
}
