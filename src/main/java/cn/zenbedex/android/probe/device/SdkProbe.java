package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readBuildSerial.
 */
final class SdkProbe {
    static String collect() {
        return DeviceInfo.readBuildSerial();
    }
}
