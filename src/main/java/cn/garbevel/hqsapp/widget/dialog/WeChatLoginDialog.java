/*
 * Presents a bottom-anchored WeChat login sheet. The login button checks the agreement box and
 * whether WeChat is installed, sends a SendAuth request, shows a loading dialog and reports a
 * click event. Completion arrives through the LiveEventBus key "refreshUserStates", observed with
 * the caller's LifecycleOwner; the observer then posts a refresh event, hides the loading dialog
 * and dismisses this one. Back-press and outside-touch cancelling are allowed only when autoCheck
 * is true.
 */
package cn.garbevel.hqsapp.widget.dialog;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.storage.MmkvHelper;
import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.utils.PageEventReporter;
import cn.garbevel.hqsapp.widget.XngWebViewActivity;
import cn.garbevel.hqsapp.wxapi.WXEntryActivity;
import cn.talmevo.library.net.utils.Util;
import cn.lanvabex.widget.dialog.BaseDialog;
import cn.lanvabex.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatLoginDialog extends BaseDialog {

    private IWXAPI wxApi;

    /**
     * 刷新用户信息的Observer
     */
    private Observer refreshObserver = (Observer<String>) value -> {
        //发送事件通知更新用户状态enable
        LiveEventBus.get("REFRESH_USER_STATES_ENABLE_KEY").post("wx");
        //隐藏进度框
        ToastProgressDialog.dismissCurrent();
        onDismiss();
    };
    private String sourcePage;
    private boolean autoCheck;
    private Context context;

    public WeChatLoginDialog(Context context, LifecycleOwner lifecycleOwner, String sourcePage, boolean autoCheck) {
        super(context, 2131427872);
        setGravityBottom(true);
        this.context = context;
        this.autoCheck = autoCheck;
        //注册api到微信
        wxApi = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID", false);
        this.sourcePage = sourcePage;
        initViews();
        //注册刷新用户信息的观察
        LiveEventBus.get("refreshUserStates", String.class).observe(lifecycleOwner, refreshObserver);
    }

    private void initViews() {
        agreeCheckBox = rootView.findViewById(R.id.agree_cb);
        loginButton = rootView.findViewById(R.id.bt_login_wechat);
        userAgreementText = rootView.findViewById(R.id.user_agreement_tv);
        privacyText = rootView.findViewById(R.id.privacy_tv);
        adNoticeText = rootView.findViewById(R.id.not_login_ad_tv);
        deviceIdText = rootView.findViewById(R.id.tv_device_id);
        deviceIdText.setText("ID:"+ Util.getDevicesId());
        setCancelable(autoCheck);
        setCanceledOnTouchOutside(autoCheck);
        // The ad notice is shown only when the stored flag base_is_open_ad is true.
        if (MmkvHelper.getBool("base_is_open_ad")) {
            adNoticeText.setVisibility(View.VISIBLE);
        } else {
            adNoticeText.setVisibility(View.GONE);
        }
        userAgreementText.setOnClickListener(v -> {
            XngWebViewActivity.start(context, "用户协议", "https://docs.example/agreement/hqs_user.html");
        });
        privacyText.setOnClickListener(v -> {
            XngWebViewActivity.start(context, "隐私保护", "https://docs.example/agreement/hqs_privacy.html");
        });
        loginButton.setOnClickListener((View v) -> {
            // Login is blocked with a toast until the agreement checkbox is ticked.
            if (!agreeCheckBox.isChecked()){
                Toast.makeText(context, 2131689500,Toast.LENGTH_SHORT).show();
                return;
            }
            if (wxApi != null) {
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(context, "没有安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 登录流程从这里开始
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The app name is sent as the state value, which WeChat returns unchanged in its
                // response.
                req.state = context.getResources()
                        .getString(R.string.app_name);
                // Stores the source page before sending the request, so the entry activity can
                // read it when the response comes back.
                WXEntryActivity.setPendingLogin(new Pair<>(sourcePage, openId)); // 记录登录前页面
                wxApi.sendReq(req);
            }
            // Shown whether or not wxApi is null. Within this class it is hidden only by
            // refreshObserver.
            ToastProgressDialog.showLoading(context, true);
            PageEventReporter.report("click", "loginPage", sourcePage,
                    "button", "weChatLogin", null);

        });
    }

    private CheckBox agreeCheckBox;
    private Button loginButton;
    private TextView userAgreementText;
    private TextView privacyText;
    private TextView adNoticeText;
    private TextView deviceIdText;
    private String openId;

}
