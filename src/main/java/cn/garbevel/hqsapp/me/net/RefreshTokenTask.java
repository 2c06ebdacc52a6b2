/*
 * Builds a JSON request to the token refresh endpoint that sends the token UserSession has stored,
 * read once when the task is constructed.
 */
package cn.garbevel.hqsapp.me.net;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.me.bean.RefreshTokenBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class RefreshTokenTask extends JSONHttpTask<RefreshTokenBean> {

    public RefreshTokenTask(NetCallback<RefreshTokenBean> netCallback) {
        super(ApiHost.ApiPath.refreshTokenUrl, netCallback);
        addParams("token", UserSession.getToken());
    }
}
