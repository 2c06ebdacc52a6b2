package cn.garbevel.hqsapp.discover.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.XngApplication;
import cn.garbevel.hqsapp.main.MainActivity;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.garbevel.hqsapp.splash.SplashActivity;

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

import testing.AppStart;
import testing.TestServer;

/** The review tabs in the running app: signed in, the profile tab's logout goes back to the quiz tab. */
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

    @Test
    public void logoutFromTheProfileTabGoesBackToTheQuizTab() throws Exception {
        System.setProperty("hqs.store_review", "true");
        AppStart.start();
        TestServer.login("review-tabs");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.agree_bt).performClick();
        }
        Intent[] next = new Intent[1];
        TestServer.idleUntil(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        assertEquals("VerifyFragment", shown(main));

        main.findViewById(R.id.ci_withdraw_btn).performClick();
        assertEquals("MineFragment", shown(main));
        Thread.sleep(850);
        main.findViewById(R.id.logout).performClick();
        assertFalse(UserSession.isLoggedIn());
        TestServer.idleUntil(() -> main.getCurrentIndex() == 0);
        assertEquals("VerifyFragment", shown(main));
    }
}
