package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readSensorCount.
 */
final class NfcProbe {
    static Integer collect() {
        return DeviceInfo.readSensorCount();
    }
}
