package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readRadioInfo.
 */
final class RadioProbe {
    static String collect() {
        return DeviceInfo.readRadioInfo();
    }
}
