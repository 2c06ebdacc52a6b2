package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readLine1Number.
 */
final class Line1Probe {
    static String collect() {
        return DeviceInfo.readLine1Number();
    }
}
