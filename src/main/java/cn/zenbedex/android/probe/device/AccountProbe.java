package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readPlayServicesId.
 */
final class AccountProbe {
    static String collect() {
        return DeviceInfo.readPlayServicesId();
    }
}
