/*
 * Settings page that shows the logged-in user's avatar, nickname and id. It also opens the about
 * page, the update check, the contact dialog, the feedback and agreement pages, logout and account
 * cancellation. Logout can start from the logout row, a post on logout_go_logout, or a result of
 * 100 from LogOffActivity started with request code 1000. Each path runs logout, which sends a
 * logout request, clears the session, resets the unread badge, posts a jump to the first tab and
 * closes this page.
 */
package cn.garbevel.hqsapp.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.hqsapp.discover.bean.UserDataBean;
import cn.garbevel.hqsapp.main.bean.AutoJump;
import cn.garbevel.hqsapp.main.MainDataManager;
import cn.garbevel.hqsapp.me.bean.AppUpdateBean;
import cn.garbevel.hqsapp.me.net.LogoutTask;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.garbevel.hqsapp.widget.XngWebViewActivity;
import cn.talmevo.common.base.BaseActivity;
import cn.talmevo.common.base.ResultCallback;
import cn.talmevo.common.toast.ToastUtils;
import cn.talmevo.common.utils.GlideUtils;
import cn.talmevo.common.utils.SystemBarUtils;
import cn.talmevo.common.utils.Util;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.lib.collect.CollectManager;
import cn.lanvabex.widget.CircleImageView;
import cn.lanvabex.widget.dialog.PromptDialog;
import cn.lanvabex.widget.navigation.NavigationBar;
import cn.lanvabex.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.net.URLEncoder;
import cn.garbevel.hqsapp.R;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.setting_nv)
    NavigationBar mNavigationBar;
    @BindView(R.id.setting_contact_rl)
    RelativeLayout contactRel;
    @BindView(R.id.setting_logout_tv)
    TextView tvLoginOut;
    @BindView(R.id.setting_feedback)
    RelativeLayout feedbackRel;
    @BindView(R.id.setting_logout_tv2)
    RelativeLayout logOffRel;
    @BindView(R.id.iv_user_header)
    CircleImageView ivHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_id)
    TextView tvMid;

    @Override
    protected int getLayoutId() {
        return 2131427363;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The posted Boolean is unboxed into logout's parameter, so posts on this key must not be
        // null.
        LiveEventBus.get("logout_go_logout", Boolean.class)
                .observe(this, this::logout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.white, false);
        mNavigationBar.setOnBackClickListener(this::onNavigationClick);
        mNavigationBar.setBackgroundColorRes(R.color.white);
        // Logout and feedback are offered only while a session exists, because the feedback link
        // is built from the current user's nickname and avatar.
        if (UserSession.isLoggedIn()) {
            tvLoginOut.setVisibility(View.VISIBLE);
            feedbackRel.setVisibility(View.VISIBLE);
        } else {
            tvLoginOut.setVisibility(View.GONE);
            feedbackRel.setVisibility(View.GONE);
        }

        // The profile block is filled only when logged in. A missing user or a failing load lands
        // in the catch and is logged, and the views not yet set keep their inflated state.
        if (UserSession.isLoggedIn()) {
            UserDataBean.DataBean data = UserSession.getCurrentUser();
            try {
                GlideUtils.loadCircleImage(ivHead, data.getAvatar_url());
                tvMid.setText(String.valueOf(UserSession.getMid()));
                tvNick.setText(data.getNick());
            } catch (Exception e) {
                xLog.e("exception", "initView  " + e.toString());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        xLog.d("dev", "  requestCode " + requestCode + "  resultCode " + resultCode);
        // 1000 is the request code used to start LogOffActivity, and 100 is the result that page
        // sets after cancelling the account, so only that path logs out here.
        if (requestCode == 1000 && resultCode == 100) {
            logout(true);
        }
    }

    @Override
    protected String getPageName() {
        return "setupPage";
    }

    @OnClick({R.id.setting_contact_rl, R.id.setting_feedback, R.id.setting_about_rl, R.id.setting_rl_rule, R.id.setting_rl_srcret, R.id.setting_check_version_rl, R.id.setting_logout_tv, R.id.setting_logout_tv2})
    public void onViewClick(View view) {
        int i = view.getId();
        if (i == R.id.setting_about_rl) {
            AboutActivity.start(this);

        } else if (i == R.id.setting_check_version_rl) {
            checkAppUpdate();

        } else if (i == R.id.setting_contact_rl) {
            // Ignores a tap that comes right after another one, so a double tap does not open two
            // contact dialogs.
            if (Util.isFastDoubleClick()) {
                return;
            }

            PromptDialog promptDialog = new PromptDialog(this,
                    "提示", "示例网络科技有限公司" + "\n" +
                    "地址：示例市示例区示例路1号" + "\n" + "邮箱：contact@mail.example");
            // A tap outside the dialog or on its positive button dismisses it.
            promptDialog.setCancelOnTouchOutside(true);
            promptDialog.setPositiveButton(getString(2131689738), v -> promptDialog.dismissDialog());
            promptDialog.showDialog();

        } else if (i == R.id.setting_feedback) {
            try {
                // The feedback page gets the nickname and avatar URL as UTF-8 encoded query
                // values, plus the member id as openid. If building these throws, for example
                // because no user is stored, the catch opens the same page without the query.
                String openid = String.valueOf(UserSession.getMid());
                XngWebViewActivity.startWithQuery(this, "意见反馈", "https://support.qq.com/products/415328", "nickname="
                        + URLEncoder.encode(UserSession.getCurrentUser().getNick(), "UTF-8") +
                        "&avatar=" + URLEncoder.encode(UserSession.getCurrentUser().getAvatar_url(), "UTF-8") + "&openid=" + openid);
            } catch (Exception e) {
                e.printStackTrace();
                XngWebViewActivity.start(this, "意见反馈", "https://support.qq.com/products/415328");
            }


        } else if (i == R.id.setting_logout_tv) {
            logout(true);

        } else if (i == R.id.setting_logout_tv2) {
            // Started for a result so that onActivityResult can log out after a successful
            // cancellation.
            startActivityForResult(new Intent(this, LogOffActivity.class), 1000);

        } else if (i == R.id.setting_rl_rule) {
            XngWebViewActivity.start(this, "用户协议", "https://docs.example/agreement/hqs_user.html");

        } else if (i == R.id.setting_rl_srcret) {
            XngWebViewActivity.start(this, "隐私保护", "https://docs.example/agreement/hqs_privacy.html");
        }
    }

    /**
     * A loading toast stays up until either callback dismisses it.
     */
    private void checkAppUpdate() {
        ToastProgressDialog.showLoading(this, "正在获取最新版本", true);
        MainDataManager.checkUpdate(this, new ResultCallback<AppUpdateBean>() {
            @Override
            public void onSuccess(AppUpdateBean result) {
                ToastProgressDialog.dismissCurrent();
                // Only a successful reply with data and an empty url shows the up-to-date message;
                // a non-empty url gets no message here.
                if (result.isSuccess() && result.getData() != null && TextUtils.isEmpty(result.getData().getUrl())) {
                    ToastUtils.showText("当前已是最新版");
                }
            }

            @Override
            public void onFailure(String error) {
                ToastProgressDialog.dismissCurrent();
                ToastUtils.showText("检测失败，请稍后重试");
            }
        });
    }

    /**
     * The logout request is not awaited and its callbacks only log, so the session is cleared
     * locally whatever the server result. CollectManager.reportIfNeeded runs after the session is
     * cleared.
     */
    private void logout(boolean backHome) {
        new LogoutTask(new NetCallback() {
            @Override
            public void onSuccess(Object result) {
                xLog.v("SettingsActivity", "" + result);
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage error) {
                xLog.v("SettingsActivity", "" + error);

            }
        })
                .runPost();
        UserSession.clearUser();
        CollectManager.reportIfNeeded();
        //将小红点设置为0
        LiveEventBus.get("update_unread_msg_num").post(0L);

        // Same jump target as LogOffActivity, bottom tab 0 with child index 1. Unlike that page,
        // no result code is set before finishing.
        AutoJump jump = new AutoJump();
        jump.setIndex(0);
        jump.setChildIndex(1);
        LiveEventBus.get("update_main_bottom_jump").post(jump);
        finish();
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

}
