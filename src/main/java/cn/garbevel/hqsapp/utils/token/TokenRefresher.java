package cn.garbevel.hqsapp.utils.token;

import android.text.TextUtils;

import cn.garbevel.hqsapp.me.bean.RefreshTokenBean;
import cn.garbevel.hqsapp.me.net.RefreshTokenTask;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;

public class TokenRefresher {
    private static volatile boolean running;

    /**
     * Sends the request without waiting for it, unless one is on its way (the refresh's own expired
     * answer reaches the general error callback too). A failure is ignored and leaves the stored
     * session unchanged.
     */
    public static synchronized void refresh() {
        if (running) {
            return;
        }
        running = true;
        RefreshTokenTask refreshTokenTask = new RefreshTokenTask(new NetCallback<RefreshTokenBean>() {
            @Override
            public void onFailure(HttpTask task, ErrorMessage error) {
                running = false;
            }

            @Override
            public void onSuccess(RefreshTokenBean response) {
                running = false;
                //刷新token
                if (response.isSuccess()
                        && response.getData() != null
                        && !TextUtils.isEmpty(response.getData().getToken())) {
                    UserSession.saveToken(response.getData().getToken());
                    UserSession.saveXTokenId(response.getData().getX_token_id());
                }
            }
        });
        refreshTokenTask.runPost();
    }
}
