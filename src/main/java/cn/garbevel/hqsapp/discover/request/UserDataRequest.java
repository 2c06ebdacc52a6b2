/*
 * Builds a request to ApiHost.ApiPath.userMidUrl typed to return UserDataBean. Its only parameter
 * is mid, read from UserSession at construction.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.discover.bean.UserDataBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class UserDataRequest extends JSONHttpTask<UserDataBean> {
    public UserDataRequest(NetCallback<UserDataBean> netCallback) {
        super(ApiHost.ApiPath.userMidUrl, netCallback);
        addParams("mid", UserSession.getMid());
    }
}
