/*
 * Builds a JSON request that submits a withdrawal of one item for the session user, and returns
 * the result as a WithDrawResultBean.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost.ApiPath;
import cn.garbevel.hqsapp.discover.bean.WithDrawResultBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class WithdrawItemTask extends JSONHttpTask<WithDrawResultBean> {

    /**
     * itemId is sent as withdraw_item_id, together with the mid that UserSession holds at
     * construction time.
     */
    public WithdrawItemTask(long itemId, NetCallback<WithDrawResultBean> netCallback) {
        super(ApiPath.withdrawUrl, netCallback);
        addParams("mid", UserSession.getMid());
        addParams("withdraw_item_id", itemId);
    }
}
