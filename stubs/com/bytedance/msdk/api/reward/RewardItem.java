/*
 * Stand-in for GroMore's RewardItem (com.bytedance.msdk.api.reward), which is not served: the
 * reward of a watched video, with the server-side verify data (transId) in customData.
 */
package com.bytedance.msdk.api.reward;

import java.util.Map;

public class RewardItem {
    private final Map<String, Object> customData;

    public RewardItem(Map<String, Object> customData) {
        this.customData = customData;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }
}
