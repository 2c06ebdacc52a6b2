package testing;

import cn.garbevel.hqsapp.XngApplication;
import cn.garbevel.hqsapp.splash.SplashHelper;
import cn.lanvabex.lib.collect.service.RequestAbTestListService;
import cn.talmevo.library.net.NetLibary;
import cn.talmevo.library.net.callbacks.NetGeneralErrorCallback;
import cn.talmevo.third.xlog.xLog;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import server.StubServer;

/**
 * Starts the app as a new process would, for tests marked @LazyApplication(LazyLoad.ON): the server
 * stand-in first (XngApplication.onCreate already sends), then the manifest's application; the
 * general error callback the application registers is kept through the collect SDK's restart.
 */
public final class AppStart {
    private static XngApplication started;

    public static XngApplication start() throws Exception {
        StubServer server = TestServer.start();
        int abLists = server.hits("/hqs/sys/all/abtest");
        TestState.forgetOpenStores();
        // SplashHelper as a new process has it: not registered, no activity started or stopped yet.
        splashHelper("registered", false);
        splashHelper("startedCount", 0);
        splashHelper("lastStopTime", -1L);
        clicksEnabled();
        XngApplication app = (XngApplication) RuntimeEnvironment.getApplication();
        // The AB list that a new app's onCreate asks for goes to the SDK that startCollect lets go: the new one asks again.
        if (app != started) {
            TestServer.idleUntil(() -> server.hits("/hqs/sys/all/abtest") > abLists);
        }
        started = app;
        NetGeneralErrorCallback onExpiredLogin = NetLibary.getInstance().getNetGeneralErrorCallback();
        TestState.startCollect(app);
        NetLibary.getInstance().setNetGeneralErrorCallback(onExpiredLogin);
        RequestAbTestListService.getInstance().getAbTestList(app);
        return app;
    }

    private static void splashHelper(String field, Object value) throws Exception {
        Field f = SplashHelper.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * ButterKnife's click debounce: a click turns clicks off until a posted runnable turns them on;
     * a test that ends before the looper runs it leaves every later click ignored.
     */
    private static void clicksEnabled() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** What the app's start left in the process for the next test: xLog open on this app's folder. */
    public static void stop() throws Exception {
        clicksEnabled();
        xLog.appencClose();
        Field init = xLog.class.getDeclaredField("isInit");
        init.setAccessible(true);
        ((AtomicBoolean) init.get(null)).set(false);
    }
}
