package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readAndroidId.
 */
final class AndroidIdProbe {
    static String collect() {
        return DeviceInfo.readAndroidId();
    }
}
