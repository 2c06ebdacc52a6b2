/*
 * Stand-in for GroMore's GMAdSlotGDTOption, which is not served: the GDT network's slot options
 * (none are kept; the stand-in serves no GDT ads).
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {
    private GMAdSlotGDTOption() {
    }

    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
