/*
 * Builds a JSON request for the withdrawal home data of the user held in UserSession.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost.ApiPath;
import cn.garbevel.hqsapp.discover.bean.WithDrawHomeBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class WithdrawHomeTask extends JSONHttpTask<WithDrawHomeBean> {

    /**
     * The mid is read from UserSession when the task is constructed, so a task built before a
     * login or user change carries the old value.
     */
    public WithdrawHomeTask(NetCallback<WithDrawHomeBean> netCallback) {
        super(ApiPath.withdrawHomeUrl, netCallback);
        addParams("mid", UserSession.getMid());
    }
}
