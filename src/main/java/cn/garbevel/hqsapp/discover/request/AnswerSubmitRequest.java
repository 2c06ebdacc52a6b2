package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.discover.bean.AnswerBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

/**
 * Sends only mid to answerRightUrl. The paired error request is AnswerRequest.
 */
public class AnswerSubmitRequest extends JSONHttpTask<AnswerBean> {
    public AnswerSubmitRequest(NetCallback<AnswerBean> netCallback) {
        super(ApiHost.ApiPath.answerRightUrl, netCallback);
        addParams("mid", UserSession.getMid());
    }
}
