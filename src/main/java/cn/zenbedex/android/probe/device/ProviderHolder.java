package cn.zenbedex.android.probe.device;

import android.content.Context;

import cn.zenbedex.android.probe.device.ValueSupplier;

/**
 * Stateless supplier shared through one eagerly created instance.
 */
final class ProviderHolder implements ValueSupplier {
    private static ProviderHolder singleton = new ProviderHolder();

    /**
     * Same instance as instance().
     */
    static ProviderHolder getInstance() {
        return instance();
    }

    static ProviderHolder instance() {
        return singleton;
    }

    static String readPackageName(Context context) {
        return context.getPackageName();
    }

    @Override
    public Object supply() {
        return DeviceInfo.readBuildProperty();
    }
}
