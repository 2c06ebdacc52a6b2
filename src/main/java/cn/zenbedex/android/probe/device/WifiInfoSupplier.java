package cn.zenbedex.android.probe.device;

import android.content.Context;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.probe.device.ValueSupplier;

/**
 * Adapts DeviceInfo.readWifiIpAddress to ValueSupplier, binding the context and WifiManager at creation so
 * supply() takes no arguments.
 */
final class WifiInfoSupplier implements ValueSupplier {
    private final Context context;
    private final WifiManager wifiManager;

    private WifiInfoSupplier(Context context, WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
    }

    @Override
    public Object supply() throws Throwable {
        return wifiInfo();
    }

    public String wifiInfo() {
        return DeviceInfo.readWifiIpAddress(context, wifiManager);
    }

    /**
     * Only way to build one; the constructor is private.
     */
    static WifiInfoSupplier create(Context context, WifiManager wifiManager) {
        return new WifiInfoSupplier(context, wifiManager);
    }
}
