package cn.garbevel.hqsapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import cn.garbevel.hqsapp.me.bean.WxLoginBean;
import cn.garbevel.hqsapp.me.net.WxLoginTask;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.common.toast.ToastUtils;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat hands its answers to this activity. A sign-in answer (SendAuth.Resp) carries a code: the
 * app signs in with it (WxLoginTask), keeps the session and posts "refreshUserStates", which closes
 * the login dialog and refreshes the user's screens.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Where the sign-in started (page, position), set by WeChatLoginDialog before it asks WeChat;
     * sent with the login and then cleared.
     */
    private static Pair<String, String> pendingLogin;

    private IWXAPI wxApi;

    public static void setPendingLogin(Pair<String, String> from) {
        pendingLogin = from;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        xLog.i("WXEntryActivity", "wx resp type " + resp.getType() + " err " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                login(((SendAuth.Resp) resp).code);
            } else {
                ToastProgressDialog.dismissCurrent();
                ToastUtils.showText(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消登录" : "微信授权失败");
            }
        }
        finish();
    }

    private static void login(String code) {
        Pair<String, String> from = pendingLogin;
        pendingLogin = null;
        new WxLoginTask(code, from == null ? "" : from.first, from == null ? "" : from.second,
                new NetCallback<WxLoginBean>() {
                    @Override
                    public void onSuccess(WxLoginBean bean) {
                        if (bean == null || !bean.isSuccess() || bean.getData() == null) {
                            loginFailed();
                            return;
                        }
                        UserSession.saveUserInfo(bean.getData());
                        LiveEventBus.get("refreshUserStates").post("wx");
                    }

                    @Override
                    public void onFailure(HttpTask task, ErrorMessage error) {
                        xLog.e("WXEntryActivity", "login failed " + error);
                        loginFailed();
                    }
                }).runPost();
    }

    private static void loginFailed() {
        ToastProgressDialog.dismissCurrent();
        ToastUtils.showText("登录失败，请稍后重试");
    }
}
