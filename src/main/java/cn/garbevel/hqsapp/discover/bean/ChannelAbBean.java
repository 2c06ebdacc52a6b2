/*
 * Holds a nested response as a tree of public fields with no accessors: data splits into system
 * config, user info and ad config, and the system config splits further into ad, store review and
 * risk settings. Any level can be null when its object is absent, so readers must check each step
 * of a chain.
 */
package cn.garbevel.hqsapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

public class ChannelAbBean extends NetResultBase {

    public DataBean data;

    public static class DataBean {
        public SysConfig sys_config;
        public UserInfo user_info;
        public AdConfig ad_config;

    }

    public static class SysConfig {
        public boolean show_make_money;
        public Ads ads;
        public StoreReviewStatus store_review_status;
        public Risk risk;
    }

    public static class UserInfo {
        /**
         * A long, so ids past the int range are kept.
         */
        public long mid;
        public String channel;
        public boolean is_first_install;
    }

    public static class AdConfig {
        public AdIds chuan_shan_jia; //穿山甲广告id
        public AdIds top_on; //topon广告id
    }
    public static class Ads {
        public boolean force_show_ad_video;
        public int ad_interval;
        public boolean box_interval;
        public boolean pop_window_feed_ad;
        public boolean pop_window_half;
    }

    public static class StoreReviewStatus {
        public boolean review;
        public String channel;
        public String version;
    }

    public static class Risk {
        public boolean force_quit;
        public boolean popup_code;
    }

    public static class UiVersion {
        public String version;
    }

    /**
     * One set of ad slot ids; AdConfig holds one of these per field.
     */
    public static class AdIds {
        public String feed_ad_id;
        public String open_ad_id;
        public String insert_screen_id;
        public String advideo_id;
        public String banner_id;
    }
}
