package cn.zenbedex.android.config;

import cn.zenbedex.android.probe.device.ValueSupplier;

/**
 * What DeviceInfo.collectAll is run with: the supplier of the report's extra entries.
 */
public class CollectConfig {
    private final ValueSupplier valueSupplier;

    public CollectConfig(ValueSupplier valueSupplier) {
        this.valueSupplier = valueSupplier;
    }

    public ValueSupplier getValueSupplier() {
        return valueSupplier;
    }
}
