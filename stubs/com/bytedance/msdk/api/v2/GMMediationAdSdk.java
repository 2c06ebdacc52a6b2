/*
 * Stand-in for GroMore's GMMediationAdSdk (com.bytedance.msdk.api.v2), which is not served:
 * initialize keeps the config; reward ads load only after it, as with the real SDK.
 */
package com.bytedance.msdk.api.v2;

import android.content.Context;

public final class GMMediationAdSdk {
    private static volatile GMAdConfig config;

    private GMMediationAdSdk() {
    }

    public static void initialize(Context context, GMAdConfig adConfig) {
        config = adConfig;
    }

    public static boolean configLoadSuccess() {
        return config != null;
    }
}
