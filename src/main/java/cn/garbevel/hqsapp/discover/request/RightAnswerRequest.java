/*
 * Reports a correct answer and is typed to return AnswerBean. It differs from WrongAnswerRequest
 * only in its URL, so the URL alone distinguishes a right answer from a wrong one.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.discover.bean.AnswerBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

/**
 * Sends only mid to answerRightUrl. The paired wrong-answer request is WrongAnswerRequest.
 */
public class RightAnswerRequest extends JSONHttpTask<AnswerBean> {
    public RightAnswerRequest(NetCallback<AnswerBean> netCallback) {
        super(ApiHost.ApiPath.answerRightUrl, netCallback);
        addParams("mid", UserSession.getMid());
    }
}
