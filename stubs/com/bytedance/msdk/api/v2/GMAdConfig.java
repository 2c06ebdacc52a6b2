/*
 * Stand-in for GroMore's GMAdConfig (com.bytedance.msdk.api.v2), which is not served: the app's
 * settings for GMMediationAdSdk.initialize, kept as given.
 */
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    public final String appId;
    public final String appName;
    public final boolean debug;
    public final String publisherDid;
    public final GMPangleOption pangleOption;
    public final GMPrivacyConfig privacyConfig;

    private GMAdConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        debug = b.debug;
        publisherDid = b.publisherDid;
        pangleOption = b.pangleOption;
        privacyConfig = b.privacyConfig;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean debug;
        private String publisherDid;
        private GMPangleOption pangleOption;
        private GMPrivacyConfig privacyConfig;

        public Builder setAppId(String id) {
            appId = id;
            return this;
        }

        public Builder setAppName(String name) {
            appName = name;
            return this;
        }

        public Builder setDebug(boolean d) {
            debug = d;
            return this;
        }

        public Builder setPublisherDid(String did) {
            publisherDid = did;
            return this;
        }

        public Builder setOpenAdnTest(boolean open) {
            return this;
        }

        public Builder setPangleOption(GMPangleOption option) {
            pangleOption = option;
            return this;
        }

        public Builder setPrivacyConfig(GMPrivacyConfig config) {
            privacyConfig = config;
            return this;
        }

        public GMAdConfig build() {
            return new GMAdConfig(this);
        }
    }
}
