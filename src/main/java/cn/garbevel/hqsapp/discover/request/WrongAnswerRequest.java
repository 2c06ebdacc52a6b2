/*
 * Reports a wrong answer and is typed to return AnswerBean. It matches RightAnswerRequest except
 * for its URL, so the URL alone tells the two outcomes apart.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.discover.bean.AnswerBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

/**
 * Sends only mid to answerErrorUrl. The paired right-answer request is RightAnswerRequest.
 */
public class WrongAnswerRequest extends JSONHttpTask<AnswerBean> {
    public WrongAnswerRequest(NetCallback<AnswerBean> netCallback) {
        super(ApiHost.ApiPath.answerErrorUrl, netCallback);
        addParams("mid", UserSession.getMid());
    }
}
