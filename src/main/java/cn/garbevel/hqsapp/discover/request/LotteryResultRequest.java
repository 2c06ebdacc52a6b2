/*
 * Builds a request to ApiHost.ApiPath.answerLotteryUrl typed to return LotteryResultBean, with the
 * session mid and a draw id.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.discover.bean.LotteryResultBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class LotteryResultRequest extends JSONHttpTask<LotteryResultBean> {
    public LotteryResultRequest(long drawId, NetCallback<LotteryResultBean> netCallback) {
        super(ApiHost.ApiPath.answerLotteryUrl, netCallback);
        addParams("mid", UserSession.getMid());
        // drawId is sent under the key withdraw_id.
        addParams("withdraw_id", drawId);
    }
}
