/*
 * Stand-in for GroMore's GMPangleOption (com.bytedance.msdk.api.v2), which is not served: the
 * Pangle network's options, kept as given (the stand-in serves no Pangle ads).
 */
package com.bytedance.msdk.api.v2;

public class GMPangleOption {
    public final boolean isPaid;
    public final int titleBarTheme;
    public final String keywords;

    private GMPangleOption(Builder b) {
        isPaid = b.isPaid;
        titleBarTheme = b.titleBarTheme;
        keywords = b.keywords;
    }

    public static class Builder {
        private boolean isPaid;
        private int titleBarTheme;
        private String keywords = "";

        public Builder setIsPaid(boolean paid) {
            isPaid = paid;
            return this;
        }

        public Builder setTitleBarTheme(int theme) {
            titleBarTheme = theme;
            return this;
        }

        public Builder setAllowShowNotify(boolean allow) {
            return this;
        }

        public Builder setAllowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder setDirectDownloadNetworkType(int... types) {
            return this;
        }

        public Builder setIsUseTextureView(boolean use) {
            return this;
        }

        public Builder setNeedClearTaskReset(String... activities) {
            return this;
        }

        public Builder setKeywords(String words) {
            keywords = words;
            return this;
        }

        public GMPangleOption build() {
            return new GMPangleOption(this);
        }
    }
}
