/*
 * Builds a request to ApiHost.ApiPath.makeWithdrawUrl typed to return MakeMoneyBean. Its only
 * parameter is mid, read from UserSession at construction.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.discover.bean.MakeMoneyBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class MakeMoneyRequest extends JSONHttpTask<MakeMoneyBean> {
    public MakeMoneyRequest(NetCallback<MakeMoneyBean> netCallback) {
        super(ApiHost.ApiPath.makeWithdrawUrl, netCallback);
        addParams("mid", UserSession.getMid());
    }
}
