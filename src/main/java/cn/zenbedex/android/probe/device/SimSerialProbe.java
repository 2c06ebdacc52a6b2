package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readSimSerial.
 */
final class SimSerialProbe {
    static String collect() {
        return DeviceInfo.readSimSerial();
    }
}
