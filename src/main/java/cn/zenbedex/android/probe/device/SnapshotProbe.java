package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readRunningApps.
 */
final class SnapshotProbe {
    static String collect() {
        return DeviceInfo.readRunningApps();
    }
}
