/*
 * Stand-in for GroMore's GMAdEcpmInfo, which is not served: the price (ecpm, in cents) and the
 * network unit id of a loaded or shown ad.
 */
package com.bytedance.msdk.api.v2;

public class GMAdEcpmInfo {
    private final String preEcpm;
    private final String adNetworkRitId;

    public GMAdEcpmInfo(String preEcpm, String adNetworkRitId) {
        this.preEcpm = preEcpm;
        this.adNetworkRitId = adNetworkRitId;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }
}
