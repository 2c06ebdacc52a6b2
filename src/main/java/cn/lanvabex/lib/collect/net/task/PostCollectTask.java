/*
 * Builds the upload request for a batch of collected models to the split-log endpoint. The request
 * carries a timestamp, two fixed values, identifiers, the models themselves and an "ext" map of
 * device details. Device identifiers are filled in only when the stored boolean under
 * "user_agree_key" is true; otherwise they are sent as empty strings.
 */
package cn.lanvabex.lib.collect.net.task;

import android.os.Build;

import app.storage.MmkvHelper;
import cn.talmevo.library.net.NetLibary;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;
import cn.talmevo.library.net.utils.NetworkUtil;
import cn.talmevo.library.net.utils.Util;
import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.lib.collect.CollectConfig;
import cn.lanvabex.lib.collect.config.ServerUrls;
import cn.lanvabex.lib.collect.model.BaseModel;
import cn.lanvabex.lib.collect.model.BaseResponseModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostCollectTask extends JSONHttpTask<BaseResponseModel> {

    public PostCollectTask(List<? extends BaseModel> collectModelList, NetCallback<BaseResponseModel> callback) {
        super(ServerUrls.Endpoints.splitLogUrl, callback);
        try {
            xLog.d("collect_dev", "  -----HttpPostCollectTask----- ");

            // Milliseconds since the epoch at construction time, not at send time.
            addParams("t", System.currentTimeMillis());
            addParams("pj", "29");
            addParams("pf", "4");

            // The same stored flag decides uid here and imei and android_id below; it is read once
            // for each.
            if (MmkvHelper.getBool("user_agree_key")) {
                addParams("uid", Util.getDevicesId());
            } else {
                addParams("uid", "");
            }

            addParams("v", Util.getAppVersionName());
            addParams("mid", CollectConfig.sessionId);
            addParams("session_id", Util.getSessiId());
            addParams("e", collectModelList);

            Map<String, Object> mapExt = new HashMap<>();
            mapExt.put("brand", Build.BRAND);
            mapExt.put("device", Util.getDevicesModel().toLowerCase());
            mapExt.put("net", NetworkUtil.getNetworkType());
            mapExt.put("os", "Android " + Build.VERSION.RELEASE);
            mapExt.put("channel", NetLibary.getChannel());
            mapExt.put("resolution", Util.getScreenSize());
            mapExt.put("oa_id", NetLibary.getOaid());

            if (MmkvHelper.getBool("user_agree_key")) {
                mapExt.put("imei", Util.getIMEI(NetLibary.getInstance().getContext()));
                mapExt.put("android_id", Util.getAndroidId(NetLibary.getInstance().getContext()));
            } else {
                mapExt.put("imei", "");
                mapExt.put("android_id", "");
            }

            addParams("ext", mapExt);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
