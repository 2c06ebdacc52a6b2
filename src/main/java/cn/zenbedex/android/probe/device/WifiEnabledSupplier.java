package cn.zenbedex.android.probe.device;

import android.content.Context;

import cn.zenbedex.android.probe.device.ValueSupplier;

/**
 * Adapts DeviceInfo.checkNetworkState to ValueSupplier with the context captured at creation.
 */
final class WifiEnabledSupplier implements ValueSupplier {
    private final Context context;

    private WifiEnabledSupplier(Context context) {
        this.context = context;
    }

    @Override
    public Object supply() throws Throwable {
        return isWifiEnabled();
    }


    public Boolean isWifiEnabled() {
        return DeviceInfo.checkNetworkState(context);
    }

    /**
     * Only way to build one; the constructor is private.
     */
    static WifiEnabledSupplier create(Context context) {
        return new WifiEnabledSupplier(context);
    }
}
