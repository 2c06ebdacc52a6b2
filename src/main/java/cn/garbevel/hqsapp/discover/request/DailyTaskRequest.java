/*
 * Builds a request to ApiHost.ApiPath.withdrawTaskListUrl that carries only mid, read from
 * UserSession when the object is constructed, and is typed to return DailyTaskBean.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.discover.bean.DailyTaskBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class DailyTaskRequest extends JSONHttpTask<DailyTaskBean> {
    public DailyTaskRequest(NetCallback<DailyTaskBean> netCallback) {
        super(ApiHost.ApiPath.withdrawTaskListUrl, netCallback);
        addParams("mid", UserSession.getMid());
    }
}
