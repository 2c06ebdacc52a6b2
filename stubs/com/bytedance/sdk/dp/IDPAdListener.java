/*
 * Stand-in for the ByteDance content SDK's IDPAdListener, which is not served: events of the ads
 * in the feed (the stand-in's feed carries no ads).
 */
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPAdListener {
    public void onDPAdShow(Map<String, Object> map) {
    }
}
