package cn.garbevel.hqsapp;

import android.content.Context;

import cn.garbevel.hqsapp.config.DebugConfigActivity;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.garbevel.hqsapp.splash.SplashHelper;
import cn.garbevel.hqsapp.utils.token.TokenRefresher;
import cn.lanvabex.lib.collect.CollectManager;
import cn.lanvabex.lib.collect.service.RequestAbTestListService;
import cn.talmevo.common.base.ActivityLifecycleTracker;
import cn.talmevo.common.base.AppLifecycleListener;
import cn.talmevo.common.base.BaseApplication;
import cn.talmevo.library.net.NetLibary;
import cn.talmevo.third.xlog.xLog;

import app.config.ConfigStore;
import app.storage.MmkvHelper;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * The app's Application: starts the libraries in the order they need each other (storage first,
 * xLog reads it; the network library before the collect SDK, which sends through it) and holds
 * the process-wide flags the screens share.
 */
public class XngApplication extends BaseApplication {
    /** Reward video play time (SplashHelper): start of the current span, and the total so far. */
    public static long playStartTime;
    public static long playDuration;
    /** Flags the tabs set for each other (answers, tasks and withdrawals refresh on them). */
    public static boolean withdrawHomeStale;
    public static boolean taskListStale;
    public static boolean userMoneyStale;

    private static HttpProxyCacheServer videoCache;

    public static synchronized HttpProxyCacheServer getVideoCache(Context context) {
        if (videoCache == null) {
            videoCache = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return videoCache;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MmkvHelper.init(this, false);
        xLog.initXlog(this, false);
        NetLibary.getInstance().init(this, ConfigStore.getStoreName(), false);
        NetLibary.setUserToken(UserSession.getToken());
        NetLibary.setX_token_id(UserSession.getXTokenId());
        NetLibary.getInstance().setNetGeneralErrorCallback(msg -> TokenRefresher.refresh());
        CollectManager.init(this, false);
        CollectManager.setSessionId(UserSession.isLoggedIn() ? UserSession.getMid() : 0);
        DebugConfigActivity.applyKeptEnvironment();
        RequestAbTestListService.getInstance().getAbTestList(this);
        SplashHelper.register(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(new AppLifecycleListener() {
            @Override
            public void onTaskDestroyed() {
            }

            @Override
            public void onBackground() {
            }

            @Override
            public void onForeground() {
            }

            @Override
            public void onAppLaunched() {
            }
        }));
    }
}
