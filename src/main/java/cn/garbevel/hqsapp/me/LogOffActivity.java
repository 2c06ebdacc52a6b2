/*
 * Account cancellation screen with two buttons: one closes the page, the other logs out and tells
 * the rest of the app to reset. Cancelling sends a logout request, clears the local session,
 * resets the unread badge, posts a jump to the first bottom tab and returns result code 100.
 * SettingsActivity starts this page with request code 1000 and runs its own logout when it
 * receives that result.
 */
package cn.garbevel.hqsapp.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.hqsapp.main.bean.AutoJump;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.garbevel.hqsapp.me.net.LogoutTask;
import cn.talmevo.common.base.BaseActivity;
import cn.talmevo.common.utils.SystemBarUtils;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.lanvabex.lib.collect.CollectManager;
import cn.lanvabex.widget.navigation.NavigationBar;

import com.jeremyliao.liveeventbus.LiveEventBus;
import cn.garbevel.hqsapp.R;

public class LogOffActivity extends BaseActivity {

    @BindView(R.id.about_nv)
    NavigationBar mNavigationBar;
    @BindView(R.id.tv_contain)
    TextView tvContinue;
    @BindView(R.id.tv_login_off)
    TextView tvLoginOff;

    @Override
    protected int getLayoutId() {
        return 2131427360;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.white, true);
        mNavigationBar.setOnBackClickListener(this::onNavigationClick);
        mNavigationBar.setBackgroundColorRes(R.color.white);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_contain, R.id.tv_login_off})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_contain) {
            finish();

        } else if (id == R.id.tv_login_off) {
            logOffAndExit(true);

        }
    }

    private void logOffAndExit(boolean backHome) {
        // The request runs with callbacks that do nothing, and the steps below do not wait for it,
        // so the local session is cleared whatever the server replies.
        new LogoutTask(new NetCallback() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage error) {

            }
        })
                .runPost();
        UserSession.clearUser();

        CollectManager.reportIfNeeded();
        //将小红点设置为0
        LiveEventBus.get("update_unread_msg_num").post(0L);

        // Index 0 with child index 1 is the same jump target that SettingsActivity posts after a
        // normal logout.
        AutoJump jump = new AutoJump();
        jump.setIndex(0);
        jump.setChildIndex(1);
        LiveEventBus.get("update_main_bottom_jump").post(jump);
        // Result 100 is the value SettingsActivity checks, together with request code 1000, before
        // it runs its own logout.
        setResult(100);
        finish();
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }
}
