package cn.garbevel.hqsapp.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.audit.RewardApi;
import cn.garbevel.hqsapp.discover.bean.UserDataBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.garbevel.hqsapp.widget.XngWebViewActivity;
import cn.talmevo.common.base.BaseApplication;
import cn.talmevo.library.net.NetLibary;
import cn.lanvabex.widget.progress.ToastProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testing.Got;
import testing.Shown;
import testing.TestServer;
import testing.Taps;
import testing.TestState;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SettingsActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        TestState.reset(app);
        NetLibary.getInstance().init(app, "test", false);
        UserSession.clearUser();
    }

    @After
    public void tearDown() {
        System.clearProperty("hqs.latest_version");
        ToastProgressDialog.dismissCurrent();
    }

    private ActivityController<SettingsActivity> open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup();
    }

    /** Taps a row (debounced, as ButterKnife binds it) and gives the page it opened. */
    private Intent tap(Activity page, int id) {
        Taps.tap(page.findViewById(id));
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void showsTheProfileAndOpensAboutContactFeedbackAndThePolicies() throws Exception {
        TestServer.login("settings-1");
        Got<UserDataBean> user = new Got<>();
        RewardApi.fetchUserData(user);
        UserSession.setCurrentUser(user.await().getData());
        SettingsActivity page = open().get();

        assertEquals(String.valueOf(UserSession.getMid()), ((TextView) page.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("user" + UserSession.getMid(), ((TextView) page.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.setting_logout_tv).getVisibility());
        assertEquals(AboutActivity.class.getName(), tap(page, R.id.setting_about_rl).getComponent().getClassName());
        Intent feedback = tap(page, R.id.setting_feedback);
        assertEquals(XngWebViewActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("nickname=user" + UserSession.getMid() + "&avatar=&openid=" + UserSession.getMid(), feedback.getStringExtra("query_string"));
        assertEquals("https://docs.example/agreement/hqs_user.html", tap(page, R.id.setting_rl_rule).getStringArrayExtra("paramter_key")[1]);
        assertEquals("https://docs.example/agreement/hqs_privacy.html", tap(page, R.id.setting_rl_srcret).getStringArrayExtra("paramter_key")[1]);
        tap(page, R.id.setting_contact_rl);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSignedOutUserSeesNoLogoutOrFeedback() {
        SettingsActivity page = open().get();
        assertEquals(View.GONE, page.findViewById(R.id.setting_logout_tv).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.setting_feedback).getVisibility());
    }

    @Test
    public void checkingTheVersionSaysLatestOrOffersTheUpdate() throws Exception {
        SettingsActivity page = open().get();
        tap(page, R.id.setting_check_version_rl);
        TestServer.idleUntil(() -> "当前已是最新版".equals(Shown.toast()));

        System.setProperty("hqs.latest_version", "103");
        tap(page, R.id.setting_check_version_rl);
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_title) != null);
        assertEquals("New version 103", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_title)).getText().toString());
    }

    @Test
    public void logoutAndAccountCancelSignOutAndClose() throws Exception {
        TestServer.login("settings-2");
        long mid = UserSession.getMid();
        SettingsActivity page = open().get();
        tap(page, R.id.setting_logout_tv);
        assertFalse(UserSession.isLoggedIn());
        assertTrue(page.isFinishing());
        // Signed out, the device keeps its mid and sends no token: it is served, not refused.
        Got<UserDataBean> profile = new Got<>();
        RewardApi.fetchUserData(profile);
        assertEquals(mid, profile.await().getData().getMid());

        TestServer.login("settings-3");
        page = open().get();
        Intent cancel = tap(page, R.id.setting_logout_tv2);
        assertEquals(LogOffActivity.class.getName(), cancel.getComponent().getClassName());
        // LogOffActivity answers 100 after signing out (LogOffActivityTest): Settings logs out too.
        shadowOf(page).receiveResult(cancel, 100, null);
        assertFalse(UserSession.isLoggedIn());
        assertTrue(page.isFinishing());
    }
}
