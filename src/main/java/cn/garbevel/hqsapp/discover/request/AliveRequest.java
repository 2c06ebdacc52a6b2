/*
 * Builds the request for ApiHost.ApiPath.revivalUrl, typed to return AliveBean, with the session
 * mid and the caller's values.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.discover.bean.AliveBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class AliveRequest extends JSONHttpTask<AliveBean> {
    public AliveRequest(boolean isTry, double ecpm, String ecpmId, String requestId, NetCallback<AliveBean> netCallback) {
        super(ApiHost.ApiPath.revivalUrl, netCallback);
        addParams("mid", UserSession.getMid());
        // ecpmId goes out as ad_id, requestId as trans_id, and isTry as no_ad.
        addParams("ad_id", ecpmId);
        addParams("trans_id", requestId);
        addParams("ecpm", ecpm);
        addParams("no_ad", isTry);
    }
}
