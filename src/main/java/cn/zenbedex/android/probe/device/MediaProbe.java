package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readStorageInfo.
 */
final class MediaProbe {
    static String collect() {
        return DeviceInfo.readStorageInfo();
    }
}
