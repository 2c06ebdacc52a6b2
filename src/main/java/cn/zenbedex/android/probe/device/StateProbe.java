package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.isRooted.
 */
final class StateProbe {
    static boolean collect() {
        return DeviceInfo.isRooted();
    }
}
