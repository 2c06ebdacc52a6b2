/*
 * Builds a request to ApiHost.ApiPath.taskHomeUrl typed to return HomeBaseBean. Its only parameter
 * is mid, read from UserSession at construction.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.discover.bean.HomeBaseBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class HomeBaseRequest extends JSONHttpTask<HomeBaseBean> {
    public HomeBaseRequest(NetCallback<HomeBaseBean> netCallback) {
        super(ApiHost.ApiPath.taskHomeUrl, netCallback);
        addParams("mid", UserSession.getMid());
    }
}
