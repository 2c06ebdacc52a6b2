package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.discover.bean.AnswerBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

/**
 * Sends only mid to answerErrorUrl. The paired success request is AnswerSubmitRequest.
 */
public class AnswerRequest extends JSONHttpTask<AnswerBean> {
    public AnswerRequest(NetCallback<AnswerBean> netCallback) {
        super(ApiHost.ApiPath.answerErrorUrl, netCallback);
        addParams("mid", UserSession.getMid());
    }
}
