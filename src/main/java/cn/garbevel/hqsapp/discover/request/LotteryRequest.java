/*
 * Builds a request to ApiHost.ApiPath.answerLotteryInfoUrl typed to return LotteryBean. Its only
 * parameter is mid, taken from UserSession at construction.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.discover.bean.LotteryBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class LotteryRequest extends JSONHttpTask<LotteryBean> {
    public LotteryRequest(NetCallback<LotteryBean> netCallback) {
        super(ApiHost.ApiPath.answerLotteryInfoUrl, netCallback);
        addParams("mid", UserSession.getMid());
    }
}
