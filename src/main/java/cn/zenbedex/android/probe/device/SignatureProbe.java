package cn.zenbedex.android.probe.device;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readSerialNumber.
 */
final class SignatureProbe {
    static String collect() {
        try {
            return DeviceInfo.readSerialNumber();
        } catch (Throwable e) {
            return null;
        }
    }
}
