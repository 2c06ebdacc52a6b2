/*
 * Runs the profile tab, showing the signed-in user's avatar, nickname and numeric ID, or login
 * placeholders when nobody is signed in. Taps on its menu rows lead to agreement pages, an about
 * screen, a contact dialog, account cancellation and logout. updateUserInfo reads UserSession and
 * is called on resume, when the fragment is shown again and when certain LiveEventBus events
 * arrive, so the header follows login changes made elsewhere. Logout asks the server to log out,
 * clears the session locally and posts bus events that reset the unread count and switch the main
 * screen's bottom tab.
 */
package cn.garbevel.hqsapp.discover.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.bean.UserDataBean;
import cn.garbevel.hqsapp.main.bean.AutoJump;
import cn.garbevel.hqsapp.me.AboutActivity;
import cn.garbevel.hqsapp.me.net.LogoutTask;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.garbevel.hqsapp.utils.LoginUtils;
import cn.garbevel.hqsapp.widget.XngWebViewActivity;
import cn.talmevo.common.base.BaseFragment;
import cn.talmevo.common.bean.TrackLoginInfo;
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

import app.storage.MmkvHelper;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class MineFragment extends BaseFragment {

    @BindView(R.id.viewStatus)
    View viewStatus;
    @BindView(R.id.ivUserHeader)
    CircleImageView ivUserHeader;
    @BindView(R.id.tvNick)
    TextView tvNick;
    @BindView(R.id.tvMid)
    TextView tvMid;

    @BindView(R.id.tv_Service)
    TextView tvService;


    /**
     * Creates a new MineFragment with an empty argument bundle.
     */
    public static Fragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean shouldSetStatusBar() {
        // initViews makes the status bar transparent and sizes viewStatus itself.
        return false;
    }

    private void updateUserInfo() {
        // In the logged-in branch, any exception, such as a null user or an unbound view, is only
        // logged and leaves the rest of the header as it was; the logged-out branch checks each
        // view for null instead.
        if (UserSession.isLoggedIn()) {
            UserDataBean.DataBean userInfo = UserSession.getCurrentUser();
            try {
                GlideUtils.loadCircleImage(ivUserHeader, userInfo.getAvatar_url());
                tvNick.setText(TextUtils.isEmpty(userInfo.getNick()) ? "" : userInfo.getNick());
                // For example, a mid of 1024 gives the text "ID:1024".
                tvMid.setText(String.format("ID:%d", userInfo.getMid()));
            } catch (Exception e) {
                xLog.d("exception", "updateUserInfo " + " " + e.toString());
            }
        } else {
            if (ivUserHeader != null) {
                ivUserHeader.setImageResource(R.drawable.article_laud_icon);
            }
            if (tvNick != null) {
                tvNick.setText(R.string.click_login);
            }
            if (tvMid != null) {
                tvMid.setText("请先登录");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        SystemBarUtils.setStatusBarTransparent(getActivity(), true);
        SystemBarUtils.setStatueHeight(requireContext(), viewStatus);
        // Both observers are tied to this fragment's lifecycle, so they stop delivering once it is
        // destroyed.
        LiveEventBus.get("logout_go_logout", Boolean.class).observe(this, isLOGOUT -> {
            updateUserInfo();


        });
        // Passing null works because shouldObserveLogin ignores its argument and refreshes only
        // when logged in.
        LiveEventBus.get("REFRESH_USER_STATES_ENABLE_KEY", String.class).observe(this, s -> shouldObserveLogin(null));
        tvNick.setOnClickListener(v -> {
            // Tapping the nickname starts login only while logged out, and a fast second tap is
            // ignored.
            if (!UserSession.isLoggedIn() && !Util.isFastDoubleClick()) {
                LoginUtils.startLogin(requireContext(), this, "", true);
            }
        });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo();
    }

    @OnClick({R.id.userAgreement, R.id.privacy, R.id.accountCancel, R.id.about, R.id.contact, R.id.logout})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.userAgreement:

                // The stored flag chooses which of two user agreement pages to open; false opens
                // the first one.
                if (!MmkvHelper.getBool("base_is_open_ad"))
                    XngWebViewActivity.start(context, "用户协议", "https://docs.example/agreement/user_review.html");
                else
                    XngWebViewActivity.start(context, "用户协议", "https://docs.example/agreement/user.html");
                break;
            case R.id.privacy:
                XngWebViewActivity.start(requireContext(), "隐私保护", "https://docs.example/agreement/privacy.html");

                break;
            case R.id.accountCancel:
                // This row and the rows after it drop fast repeat taps; the two agreement rows do
                // not.
                if (Util.isFastDoubleClick()) {
                    return;
                }

                showAccountCancelDialog();
                break;
            case R.id.about:
                if (Util.isFastDoubleClick()) {
                    return;
                }

                AboutActivity.start(requireContext());

                break;
            case R.id.logout:
                if (Util.isFastDoubleClick()) {
                    return;
                }

                logout(true);
                break;
            case R.id.contact:
                if (Util.isFastDoubleClick()) {
                    return;
                }
                PromptDialog dialog;
                dialog = new PromptDialog(requireContext(), "提示", "示例科技有限公司\n地址：示例市示例路1号\n邮箱：contact@mail.example");
                dialog.setCancelable(true);
                dialog.setSingleButton(getString(R.string.confirm), view1 -> dialog.dismiss());
                // The dialog is shown only while the fragment is added to its activity.
                if (isAdded()) {
                    dialog.show();
                }
                break;
        }
    }

    private void logout(boolean reverseNetworkCall) {
        // The request does not block anything: both callbacks only log, and the local session is
        // cleared right after without waiting, so the user is logged out locally whatever the
        // server answers.
        new LogoutTask(new NetCallback<Object>() {
            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                xLog.v("MineFragment", "" + errorMessage);
            }

            @Override
            public void onSuccess(Object t) {
                xLog.v("MineFragment", "" + t);
            }
        }).runPost();
        UserSession.clearUser();

        CollectManager.reportIfNeeded();

        // Posts 0 for the unread-message count, then asks the main screen to jump to bottom index
        // 0, child index 1.
        LiveEventBus.get("update_unread_msg_num").post(0L);
        AutoJump autoJump = new AutoJump();
        autoJump.setIndex(0);
        autoJump.setChildIndex(1);
        LiveEventBus.get("update_main_bottom_jump").post(autoJump);

    }

    public void showAccountCancelDialog() {
        PromptDialog dialog;
        dialog = new PromptDialog(requireContext(), "账号注销", "1.注销成功后，会清除你在示例应用产生的所有用户数据，一旦注销不可恢复。\n" +
                "2.提交成功后，注销周期为15天，15天以后会自动清理用户数据。\n" +
                "3.如需找回账号，在15天内重新登录即可。");
        dialog.setCancelText("取消");
        // Confirming dismisses the dialog and then runs the same logout sequence as the logout
        // row.
        dialog.setConfirmButton("注销", view -> {
            dialog.dismiss();
            logout(true);
        });
        if (isAdded()) {
            dialog.show();
        }
    }

    @Override
    public boolean shouldObserveLogin(TrackLoginInfo currentLoginMsg) {
        // Always returns true; the header is refreshed only when a user is logged in, so the
        // logged-out display comes from the logout event, onResume or onHiddenChanged.
        if (UserSession.isLoggedIn()) {
            updateUserInfo();
        }
        return true;
    }


}
