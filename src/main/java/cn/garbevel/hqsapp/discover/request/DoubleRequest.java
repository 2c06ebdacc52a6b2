/*
 * Builds the request for ApiHost.ApiPath.doubleTaskUrl, typed to return DoubleBean, with the
 * session mid and three caller values.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.discover.bean.DoubleBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class DoubleRequest extends JSONHttpTask<DoubleBean> {
    public DoubleRequest(double ecpm, String ecpmId, String requestId, NetCallback<DoubleBean> netCallback) {
        super(ApiHost.ApiPath.doubleTaskUrl, netCallback);
        addParams("mid", UserSession.getMid());
        addParams("ecpm", ecpm);
        // ecpmId is sent as ad_id and requestId as trans_id, the same keys AliveRequest uses.
        addParams("ad_id", ecpmId);
        addParams("trans_id", requestId);
    }
}
