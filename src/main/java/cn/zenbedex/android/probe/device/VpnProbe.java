package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readFileSystem.
 */
final class VpnProbe {
    static String collect() {
        return DeviceInfo.readFileSystem();
    }
}
