package cn.garbevel.hqsapp.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.fragments.WithDrawFragment;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.common.base.BaseApplication;
import cn.talmevo.common.utils.Util;
import cn.talmevo.library.net.NetLibary;
import cn.lanvabex.widget.progress.ToastProgressDialog;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.File;
import java.lang.reflect.Field;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.w3c.dom.Element;

import server.UserState;
import testing.Shown;
import testing.Taps;
import testing.TestServer;
import testing.TestState;
import testing.WeChat;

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
        Taps.tap(host.findViewById(R.id.tv_with));
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof WeChatLoginDialog);
        dialog = (WeChatLoginDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @After
    public void tearDown() {
        ToastProgressDialog.dismissCurrent();
    }

    @Test
    public void signingInThroughWeChatLogsTheUserInAndClosesTheDialog() throws Exception {
        WeChat.install(app);
        WeChat.tapLogin(dialog, true);

        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        WeChat.answer(app, BaseResp.ErrCode.ERR_OK, "wx-code-1");

        TestServer.idleUntil(UserSession::isLoggedIn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserState.named("wx:wx-code-1").mid, UserSession.getMid());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noSignInWithoutTheAgreementOrWeChat() {
        WeChat.tapLogin(dialog, false);
        assertEquals(app.getString(0x7f0f001c), Shown.toast());
        WeChat.tapLogin(dialog, true);
        assertEquals("没有安装微信", Shown.toast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Android 11+ shows an app only the packages its manifest queries: WeChat must be among them. */
    @Test
    public void theManifestQueriesWeChat() throws Exception {
        Element queries = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("queries").item(0);
        assertEquals("com.tencent.mm", ((Element) queries.getElementsByTagName("package").item(0)).getAttribute("android:name"));
    }

    @Test
    public void aFailedOrCancelledSignInLeavesTheUserLoggedOut() throws Exception {
        WeChat.install(app);
        WeChat.tapLogin(dialog, true);
        WeChat.answer(app, BaseResp.ErrCode.ERR_OK, "");
        TestServer.idleUntil(() -> "登录失败，请稍后重试".equals(Shown.toast()));
        WeChat.answer(app, BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("已取消登录", Shown.toast());
        assertFalse(UserSession.isLoggedIn());
        assertTrue(dialog.isShowing());
    }
}
