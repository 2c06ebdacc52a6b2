package cn.garbevel.hqsapp.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.main.bean.AutoJump;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.common.base.BaseApplication;
import cn.talmevo.library.net.NetLibary;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.TestServer;
import testing.Taps;
import testing.TestState;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LogOffActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        TestState.reset(app);
        NetLibary.getInstance().init(app, "test", false);
        TestServer.login("log-off-1");
    }

    private static void tap(Activity page, int id) {
        Taps.tap(page.findViewById(id));
    }

    @Test
    public void loggingOffSignsOutAndSendsHomeWithTheResultSettingsWaitsFor() {
        AutoJump[] jump = new AutoJump[1];
        LiveEventBus.get("update_main_bottom_jump", AutoJump.class).observeForever(value -> jump[0] = value);
        LogOffActivity page = Robolectric.buildActivity(LogOffActivity.class).setup().get();

        tap(page, R.id.tv_login_off);
        assertFalse(UserSession.isLoggedIn());
        assertEquals(100, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
        assertEquals(0, jump[0].getIndex());
        assertEquals(1, jump[0].getChildIndex());
    }

    @Test
    public void thinkingAgainKeepsTheAccount() {
        LogOffActivity page = Robolectric.buildActivity(LogOffActivity.class).setup().get();
        tap(page, R.id.tv_contain);
        assertTrue(UserSession.isLoggedIn());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }
}
