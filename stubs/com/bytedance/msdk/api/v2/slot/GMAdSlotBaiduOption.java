/*
 * Stand-in for GroMore's GMAdSlotBaiduOption, which is not served: the Baidu network's slot options
 * (none are kept; the stand-in serves no Baidu ads).
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    private GMAdSlotBaiduOption() {
    }

    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
