package cn.zenbedex.android.probe.device;

import android.content.Context;

import cn.zenbedex.android.probe.device.ValueSupplier;

/**
 * Adapts DeviceInfo.readUptime to ValueSupplier; supply() returns the boxed Long unchanged.
 */
final class UptimeSupplier implements ValueSupplier {
    private final Context context;

    private UptimeSupplier(Context context) {
        this.context = context;
    }

    @Override
    public Object supply() throws Throwable {
        return uptime();
    }

    public Long uptime() {
        return DeviceInfo.readUptime();
    }

    /**
     * Only way to build one; the constructor is private.
     */
    static UptimeSupplier create(Context context) {
        return new UptimeSupplier(context);
    }
}
