/*
 * Builds a request to ApiHost.ApiPath.dailyLotteryInfoUrl typed to return LotteryBean, with the
 * session mid.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.discover.bean.LotteryBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class TaskLotteryRequest extends JSONHttpTask<LotteryBean> {
    public TaskLotteryRequest(String lotteryTag, NetCallback<LotteryBean> netCallback) {
        super(ApiHost.ApiPath.dailyLotteryInfoUrl, netCallback);
        addParams("mid", UserSession.getMid());
        // lotteryTag is sent under the key task_id.
        addParams("task_id", lotteryTag);
    }
}
