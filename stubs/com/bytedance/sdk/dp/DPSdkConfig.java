/*
 * Stand-in for the ByteDance content SDK's DPSdkConfig, which is not served: init settings and
 * the listener told how init ended.
 */
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    final boolean debug;
    final boolean needInitAppLog;
    final InitListener initListener;

    private DPSdkConfig(Builder b) {
        debug = b.debug;
        needInitAppLog = b.needInitAppLog;
        initListener = b.initListener;
    }

    public interface InitListener {
        void onInitComplete(boolean result, String msg);
    }

    public static class Builder {
        private boolean debug;
        private boolean needInitAppLog = true;
        private InitListener initListener;

        public Builder debug(boolean d) {
            debug = d;
            return this;
        }

        public Builder needInitAppLog(boolean need) {
            needInitAppLog = need;
            return this;
        }

        public Builder initListener(InitListener l) {
            initListener = l;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }
}
