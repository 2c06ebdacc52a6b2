/*
 * Builds a request to ApiHost.ApiPath.dailyLotteryUrl typed to return LotteryBean, with the
 * session mid.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.discover.bean.LotteryBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class TaskWithdrawLotteryRequest extends JSONHttpTask<LotteryBean> {
    public TaskWithdrawLotteryRequest(String lotteryTag, long drawId, NetCallback<LotteryBean> netCallback) {
        super(ApiHost.ApiPath.dailyLotteryUrl, netCallback);
        addParams("mid", UserSession.getMid());
        // lotteryTag is sent as task_id and drawId as withdraw_id, the key LotteryResultRequest
        // also uses.
        addParams("task_id", lotteryTag);
        addParams("withdraw_id", drawId);
    }
}
