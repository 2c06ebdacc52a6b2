package cn.garbevel.hqsapp.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.fragments.WithDrawFragment;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.garbevel.hqsapp.wxapi.WXEntryActivity;
import cn.talmevo.common.base.BaseApplication;
import cn.talmevo.common.utils.Util;
import cn.talmevo.library.net.NetLibary;
import cn.lanvabex.widget.progress.ToastProgressDialog;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.UserState;
import testing.Shown;
import testing.TestServer;
import testing.TestState;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WeChatLoginDialogTest {
    private Application app;
    private WeChatLoginDialog dialog;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        TestState.reset(app);
        NetLibary.getInstance().init(app, "test", false);
        UserSession.clearUser();
        // The withdraw tab asks a signed-out user to sign in (LoginUtils) when "withdraw now" is tapped.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WithDrawFragment.newInstance()).commitNow();
        Field last = Util.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        host.findViewById(R.id.tv_with).performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof WeChatLoginDialog);
        dialog = (WeChatLoginDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @After
    public void tearDown() {
        ToastProgressDialog.dismissCurrent();
    }

    private void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    /** WeChat hands its sign-in answer to the app's WXEntryActivity, as it does on a phone. */
    private void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
    }

    private void tapLogin(boolean agreed) {
        ((CheckBox) dialog.findViewById(R.id.agree_cb)).setChecked(agreed);
        dialog.findViewById(R.id.bt_login_wechat).performClick();
    }

    @Test
    public void signingInThroughWeChatLogsTheUserInAndClosesTheDialog() throws Exception {
        installWeChat();
        tapLogin(true);

        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1");

        TestServer.idleUntil(UserSession::isLoggedIn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserState.named("wx:wx-code-1").mid, UserSession.getMid());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noSignInWithoutTheAgreementOrWeChat() {
        tapLogin(false);
        assertEquals(app.getString(0x7f0f001c), Shown.toast());
        tapLogin(true);
        assertEquals("没有安装微信", Shown.toast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFailedOrCancelledSignInLeavesTheUserLoggedOut() throws Exception {
        installWeChat();
        tapLogin(true);
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "");
        TestServer.idleUntil(() -> "登录失败，请稍后重试".equals(Shown.toast()));
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("已取消登录", Shown.toast());
        assertFalse(UserSession.isLoggedIn());
        assertTrue(dialog.isShowing());
    }
}
