package cn.garbevel.hqsapp.discover.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.XngApplication;
import cn.garbevel.hqsapp.main.MainActivity;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.garbevel.hqsapp.splash.SplashActivity;
import cn.lanvabex.lib.collect.CollectManager;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.CollectRoutes;
import server.UserState;
import testing.AppStart;
import testing.TestServer;
import testing.WeChat;

/** The review tabs in the running app: the profile tab's sign-in and logout, and the mid events carry. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = XngApplication.class)
public class ReviewTabsTest {

    @After
    public void tearDown() throws Exception {
        System.clearProperty("hqs.store_review");
        AppStart.stop();
    }

    private static String shown(MainActivity main) {
        ShadowLooper.idleMainLooper();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.getId() == R.id.activity_home_content && !tab.isHidden()) {
                return tab.getClass().getSimpleName();
            }
        }
        return null;
    }

    /** The launcher in review mode (after AppStart.start()), followed on to the main screen. */
    private static MainActivity launch() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.agree_bt).performClick();
        }
        Intent[] next = new Intent[1];
        TestServer.idleUntil(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** Sends an event up at once (the collect SDK's report-now mode) and gives the mid the upload carried. */
    private static String uploadedMid() throws Exception {
        int uploads = CollectRoutes.mids.size();
        CollectManager.setCollectType("mode_now");
        CollectManager.trackEvent("click", new HashMap<>());
        TestServer.idleUntil(() -> CollectRoutes.mids.size() > uploads);
        return CollectRoutes.mids.get(CollectRoutes.mids.size() - 1);
    }

    @Test
    public void logoutFromTheProfileTabGoesBackToTheQuizTab() throws Exception {
        System.setProperty("hqs.store_review", "true");
        AppStart.start();
        TestServer.login("review-tabs");
        MainActivity main = launch();
        assertEquals("VerifyFragment", shown(main));
        assertEquals(String.valueOf(UserSession.getMid()), uploadedMid());

        main.findViewById(R.id.ci_withdraw_btn).performClick();
        assertEquals("MineFragment", shown(main));
        Thread.sleep(850);
        main.findViewById(R.id.logout).performClick();
        assertFalse(UserSession.isLoggedIn());
        TestServer.idleUntil(() -> main.getCurrentIndex() == 0);
        assertEquals("VerifyFragment", shown(main));
        assertEquals("", uploadedMid());
    }

    @Test
    public void aSignedOutUserSignsInByTappingTheProfileTabsNick() throws Exception {
        System.setProperty("hqs.store_review", "true");
        AppStart.start();
        MainActivity main = launch();
        main.findViewById(R.id.ci_withdraw_btn).performClick();
        assertEquals("MineFragment", shown(main));
        TextView nick = main.findViewById(R.id.tvNick);
        assertEquals(main.getString(R.string.click_login), nick.getText().toString());

        Thread.sleep(850);
        nick.performClick();
        WeChat.signIn(ShadowDialog.getLatestDialog(), "review-nick");
        long mid = UserState.named("wx:review-nick").mid;
        TestServer.idleUntil(() -> nick.getText().toString().equals("user" + mid));
        assertEquals("ID:" + mid, ((TextView) main.findViewById(R.id.tvMid)).getText().toString());
    }
}
