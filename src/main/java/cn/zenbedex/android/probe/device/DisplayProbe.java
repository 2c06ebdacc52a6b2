package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readDisplayMetrics.
 */
final class DisplayProbe {
    static String collect() {
        return DeviceInfo.readDisplayMetrics();
    }
}
