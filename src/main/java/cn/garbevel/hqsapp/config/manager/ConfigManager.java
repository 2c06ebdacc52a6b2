/*
 * Fetches the remote configuration and applies parts of it to process-wide state: fetchConfig
 * posts a ConfigRequest, and on a successful result with data it sets the new-user flag for
 * collection, the recommend-info switch and the signing hosts before handing the result on. The
 * recommend-info switch lives in a static field, so it reads false until a fetch succeeds or a
 * caller sets it.
 */
package cn.garbevel.hqsapp.config.manager;

import cn.garbevel.hqsapp.config.bean.ConfigAllBean;
import cn.garbevel.hqsapp.config.request.ConfigRequest;
import cn.talmevo.common.utils.Util;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.NetLibary;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.lib.collect.CollectConfig;
import app.storage.MmkvHelper;

import java.util.List;

public class ConfigManager {

    private static boolean showRecommendInfo;

    public static void fetchConfig(final NetCallback<ConfigAllBean> listener) {
        new ConfigRequest(new NetCallback<ConfigAllBean>() {
            @Override
            public void onSuccess(ConfigAllBean result) {
                // The listener gets the result even when isSuccess is false or data is null; only
                // the side effects are skipped.
                if (result.isSuccess() && result.getData() != null) {
                    // The new-user flag is kept as text, "true" or "false".
                    CollectConfig.isNewUser = result.getData().isIs_new_user() + "";
                    // A stored true under this key keeps the server value from overwriting
                    // showRecommendInfo.
                    if(!MmkvHelper.getBool("recommendshowconfig")){
                        setShowRecommendInfo(result.getData().isShow_recommend_info());
                    }
                    applySignHosts(result.getData().getSign_hosts());
                }
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                // The log text has no separator, so it reads as getConfig followed directly by the
                // error message.
                xLog.e("ConfigManager", "getConfig" + errorMessage.getMessage());
                if (listener != null) {
                    listener.onFailure(task, errorMessage);
                }
            }
        }).runPost();
    }

    public static void applySignHosts(List<String> signHosts) {
        if (!Util.isEmpty(signHosts)) {
            NetLibary.getInstance().setSignHost(signHosts);
        }
    }

    public static boolean getShowRecommendInfo(){
        return showRecommendInfo;
    }

    public static void setShowRecommendInfo(boolean showRecommend){
        showRecommendInfo = showRecommend;
    }
}
