package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readSubscriberId.
 */
final class SubscriberProbe {
    static String collect() {
        return DeviceInfo.readSubscriberId();
    }
}
