/*
 * Stand-in for GroMore's GMAdSlotRewardVideo (com.bytedance.msdk.api.v2.slot), which is not
 * served: what a reward-video load asks for, kept as given.
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo {
    public final String rewardName;
    public final int rewardAmount;
    public final String userID;

    private GMAdSlotRewardVideo(Builder b) {
        rewardName = b.rewardName;
        rewardAmount = b.rewardAmount;
        userID = b.userID;
    }

    public static class Builder {
        private String rewardName = "";
        private int rewardAmount;
        private String userID = "";

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setRewardName(String name) {
            rewardName = name;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            rewardAmount = amount;
            return this;
        }

        public Builder setUserID(String id) {
            userID = id;
            return this;
        }

        public Builder setUseSurfaceView(boolean use) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo(this);
        }
    }
}
