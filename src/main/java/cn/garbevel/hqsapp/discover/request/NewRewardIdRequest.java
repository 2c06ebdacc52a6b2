/*
 * Builds the request for ApiHost.ApiPath.changeGromoreUrl, typed to return NewRewardIdBean, with
 * the session mid, two ad ids and an ecpm value.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.discover.bean.NewRewardIdBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class NewRewardIdRequest extends JSONHttpTask<NewRewardIdBean> {

    public NewRewardIdRequest(String gId, String id, double ecpm, NetCallback<NewRewardIdBean> netCallback) {
        super(ApiHost.ApiPath.changeGromoreUrl, netCallback);
        addParams("mid", UserSession.getMid());
        // gId is sent as gromore_ad_id and id as ad_id. The two are easy to swap because both are
        // Strings.
        addParams("gromore_ad_id", gId);
        addParams("ad_id", id);
        addParams("ecpm", ecpm);
    }
}
