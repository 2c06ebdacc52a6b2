package cn.garbevel.hqsapp.utils.token;

import android.text.TextUtils;

import cn.garbevel.hqsapp.me.bean.RefreshTokenBean;
import cn.garbevel.hqsapp.me.net.RefreshTokenTask;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;

public class TokenRefresher {
    /**
     * Sends the request without waiting for it. A failure is ignored and leaves the stored session
     * unchanged.
     */
    public static void refresh() {
        RefreshTokenTask refreshTokenTask = new RefreshTokenTask(new NetCallback<RefreshTokenBean>() {
            @Override
            public void onFailure(HttpTask task, ErrorMessage error) {
            }

            @Override
            public void onSuccess(RefreshTokenBean response) {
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
