/*
 * Finishes the Observable built in MainDataManager.fetchUserData from the user data response. On
 * success it stores the user in UserSession, posts a refresh event, tags analytics and saves the
 * account level. On failure it emits an empty bean so subscribers still receive a value.
 */
package cn.garbevel.hqsapp.main;

import android.content.Context;

import cn.garbevel.hqsapp.discover.bean.UserDataBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.common.analytics.Analytics;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.third.xlog.xLog;

import app.storage.MmkvHelper;

import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.ObservableEmitter;

class UserDataCallback implements NetCallback<UserDataBean> {
    final Context context;
    final ObservableEmitter emitter;

    /**
     * The manager argument is accepted but not kept.
     */
    UserDataCallback(MainDataManager manager, Context ctx, ObservableEmitter observableEmitter) {
        context = ctx;
        emitter = observableEmitter;
    }


    @Override
    public void onSuccess(UserDataBean bean) {
        xLog.v("MainDataManager", bean.toString());
        if (bean.isSuccess()) {
            UserSession.setCurrentUser(bean.getData());
            LiveEventBus.get("REFRESH_USER_STATES_ENABLE_KEY").post("user");
            // Users fall into 20 buckets by mid; for example, a mid of 47 gives the label mid%7.
            Analytics.initStub(context, "mid%" + (bean.getData().getMid() % 20));
            emitter.onNext(bean);
            MmkvHelper.encodeValue("account_level", bean.getData().getLevel());
        }
        // onComplete also runs when the bean reports failure, in which case nothing was emitted
        // before it.
        emitter.onComplete();
    }

    @Override
    public void onFailure(HttpTask task, ErrorMessage errorMessage) {
        xLog.v("MainDataManager", errorMessage.toString());
        emitter.onNext(new UserDataBean());
        emitter.onComplete();
    }
}
