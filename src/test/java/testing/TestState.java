package testing;

import android.app.Application;
import android.content.Context;

import app.storage.MmkvHelper;
import cn.garbevel.hqsapp.utils.token.TokenRefresher;
import cn.lanvabex.lib.collect.CollectManager;
import cn.lanvabex.lib.collect.PageLifecycleCollector;
import cn.lanvabex.lib.collect.manager.AbTestManager;
import cn.lanvabex.lib.collect.manager.CollectDatabaseHolder;
import cn.lanvabex.lib.collect.service.ReportCollectDataService;
import cn.lanvabex.lib.collect.service.RequestAbTestListService;
import cn.talmevo.library.net.Config;
import cn.talmevo.library.net.NetLibary;

import java.lang.reflect.Field;
import java.util.Map;

import server.CollectRoutes;
import server.UserState;

/**
 * Puts back the static state that Robolectric keeps across the tests of one JVM.
 */
public final class TestState {

    /** Storage, the network library's session and settings, and the stand-in server's users. */
    public static void reset(Context context) throws Exception {
        forgetOpenStores();
        MmkvHelper.init(context, false);
        Config.setIPV4(true);
        NetLibary.setUserToken("");
        NetLibary.getInstance().setNetGeneralErrorCallback(null);
        NetLibary.getInstance().setIHNetworkChangeCallback(null);
        UserState.clear();
        CollectRoutes.events.clear();
        CollectRoutes.mids.clear();
        set(TokenRefresher.class, "running", false);
    }

    /**
     * The server stand-in started and the state reset; the network library started on app; the
     * collect SDK as a new process finds it (its timers stopped, nothing pending, collect.db not
     * yet opened), then started on app by CollectManager.init as the app's start does. The old
     * database is let go, not closed: a write of the last test still on an io thread may be
     * opening it, and Room's close waits on that open while the open waits on the close.
     */
    public static void startCollect(Application app) throws Exception {
        TestServer.start();
        reset(app);
        NetLibary.getInstance().init(app, "test", false);
        cn.lanvabex.lib.collect.manager.CollectManager.getInstance().getDisposables().clear();
        cn.lanvabex.lib.collect.manager.CollectManager.getInstance().clearPending();
        set(CollectDatabaseHolder.class, "database", null);
        set(CollectManager.class, "initialized", false);
        CollectManager.enabled = true;
        set(PageLifecycleCollector.class, "firstLaunch", true);
        set(PageLifecycleCollector.class, "activeCount", 0);
        set(ReportCollectDataService.class, "isReportCollectData", false);
        set(RequestAbTestListService.class, "mInstance", null);
        set(AbTestManager.class, "instance", null);
        set(AbTestManager.class, "requesting", false);
        CollectManager.init(app, false);
    }

    /** Sets a static field, returning what it held. */
    private static Object set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, value);
        return old;
    }

    /** MmkvHelper keeps its stores for the life of the process: a new process starts without them. */
    public static void forgetOpenStores() throws Exception {
        Field field = MmkvHelper.class.getDeclaredField("instances");
        field.setAccessible(true);
        ((Map<?, ?>) field.get(null)).clear();
    }
}
