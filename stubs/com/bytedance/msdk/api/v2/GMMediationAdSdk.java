/*
 * Stand-in for GroMore's GMMediationAdSdk (com.bytedance.msdk.api.v2), which is not served:
 * initialize keeps the app's config (the stand-in's ads need nothing from it).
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
}
