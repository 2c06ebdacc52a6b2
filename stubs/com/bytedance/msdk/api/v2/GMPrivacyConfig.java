/*
 * Stand-in for GroMore's GMPrivacyConfig (com.bytedance.msdk.api.v2), which is not served: what
 * the app lets the SDK read from the device. The stand-in reads nothing.
 */
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    public String getMacAddress() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }
}
