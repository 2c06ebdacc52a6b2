/*
 * Fetches the channel A/B configuration through RewardApi.fetchChannelAb and writes selected
 * fields of the response into MmkvHelper storage under fixed keys. It then hands the response to
 * the caller's ChannelAbCallback. getInstance lazily creates one shared instance. On success,
 * applyChannelAb runs before callback.onSuccess, so the callback can already read the stored keys;
 * on failure only onError runs and nothing is stored. The public loading flag is set to true when
 * a response is applied and set back to false only in the failure path.
 */
package cn.garbevel.hqsapp.signin;

import cn.garbevel.hqsapp.audit.RewardApi;
import cn.garbevel.hqsapp.discover.bean.ChannelAbBean;
import cn.talmevo.common.base.ResultCallback;

import app.storage.MmkvHelper;

public class ConfigManager {

    /**
     * volatile, so the double-checked lock in getInstance hands other threads a fully constructed
     * object.
     */
    private static volatile ConfigManager instance;
    public boolean loading = false;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                // The second null check stops two threads that both passed the first check from
                // each creating an instance.
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    private ConfigManager() {

    }

    /**
     * callback must be non-null, because both result paths call it without checking. Every call on
     * the shared instance writes the same loading flag.
     */
    public void loadChannelAb(ChannelAbCallback callback) {

        RewardApi.fetchChannelAb(new ResultCallback<ChannelAbBean>() {
            @Override
            public void onSuccess(ChannelAbBean bean) {

                applyChannelAb(bean);
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(String message) {
                callback.onError();
                loading = false;
            }
        });
    }


    private void applyChannelAb(ChannelAbBean bean) {
        // A null bean, bean.data or nested field throws inside this try and is only printed. Keys
        // written before that point stay written.
        try {
            loading = true;
            // Each section has its own null guard, so a response without sys_config still stores
            // its ad_config and user_info values.
            if (bean.data.sys_config != null) {
                MmkvHelper.encodeValue("base_is_show_money", bean.data.sys_config.show_make_money);
                if (bean.data.sys_config.store_review_status != null) {
                    // Stores the inverse of review: a review value of true writes false under
                    // base_is_open_ad.
                    MmkvHelper.encodeValue("base_is_open_ad", !bean.data.sys_config.store_review_status.review);
                }
                if (bean.data.sys_config.ads != null) {
                    MmkvHelper.encodeValue("base_is_feed_ad", bean.data.sys_config.ads.pop_window_feed_ad);
                    MmkvHelper.encodeValue("base_show_insert_ad", bean.data.sys_config.ads.pop_window_half);
                    MmkvHelper.encodeValue("base_reward_show_interval", bean.data.sys_config.ads.ad_interval);
                }
            }

            if (bean.data.ad_config != null) {
                if (bean.data.ad_config.chuan_shan_jia != null) {
                    MmkvHelper.encodeValue("gromor_open_id", bean.data.ad_config.chuan_shan_jia.open_ad_id);
                    MmkvHelper.encodeValue("gromor_reward_id", bean.data.ad_config.chuan_shan_jia.advideo_id);
                    MmkvHelper.encodeValue("gromor_insert_id", bean.data.ad_config.chuan_shan_jia.insert_screen_id);
                    MmkvHelper.encodeValue("gromor_feed_id", bean.data.ad_config.chuan_shan_jia.feed_ad_id);
                    MmkvHelper.encodeValue("gromor_banner_id", bean.data.ad_config.chuan_shan_jia.banner_id);
                }
            }

            if (bean.data.user_info != null) {
                MmkvHelper.encodeValue("mk_is_new_user", bean.data.user_info.is_first_install);
                MmkvHelper.encodeValue("userinfo_mid_l", bean.data.user_info.mid);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface ChannelAbCallback {
        void onSuccess(ChannelAbBean bean);

        void onError();
    }

}
