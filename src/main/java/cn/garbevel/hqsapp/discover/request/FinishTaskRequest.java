/*
 * Builds the request for ApiHost.ApiPath.dailyTaskFinishUrl, typed to return FinishTaskBean, with
 * the session mid and the caller's task and ad values.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.discover.bean.FinishTaskBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class FinishTaskRequest extends JSONHttpTask<FinishTaskBean> {
    public FinishTaskRequest(String tagId, double ecpm, String ecpmId, String requestId, NetCallback<FinishTaskBean> netCallback) {
        super(ApiHost.ApiPath.dailyTaskFinishUrl, netCallback);
        addParams("mid", UserSession.getMid());
        // The parameter is named tagId but is sent under the key task_id. ecpmId and requestId
        // follow as ad_id and trans_id.
        addParams("task_id", tagId);
        addParams("ecpm", ecpm);
        addParams("ad_id", ecpmId);
        addParams("trans_id", requestId);
    }
}
