package testing;

import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import cn.garbevel.hqsapp.XngApplication;
import cn.garbevel.hqsapp.splash.SplashHelper;
import cn.lanvabex.lib.collect.service.RequestAbTestListService;
import cn.talmevo.library.net.NetLibary;
import cn.talmevo.library.net.callbacks.NetGeneralErrorCallback;
import cn.talmevo.third.xlog.xLog;

import butterknife.internal.DebouncingOnClickListener;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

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
        // Robolectric's media player prepares only a source it knows the length of: each plays 15 s,
        // its first frame shown 1 ms in.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(15000, 0);
            info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
        JZMediaInterface.SAVED_SURFACE = null;
        XngApplication app = (XngApplication) RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(new TextureSurfaces());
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

    /**
     * Robolectric draws windows in software, where a TextureView never gets its surface (a video
     * player prepares only once it has one): each laid-out TextureView gets it as a hardware-drawn
     * window gives it.
     */
    private static final class TextureSurfaces implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            View decor = activity.getWindow().getDecorView();
            decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> give(decor));
        }

        private static void give(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextureView) {
                TextureView texture = (TextureView) view;
                if (texture.getSurfaceTexture() == null && texture.getSurfaceTextureListener() != null) {
                    SurfaceTexture surface = new SurfaceTexture(false);
                    texture.setSurfaceTexture(surface);
                    texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, texture.getWidth(), texture.getHeight());
                }
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    give(((ViewGroup) view).getChildAt(i));
                }
            }
        }

        @Override public void onActivityCreated(Activity activity, Bundle state) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
        @Override public void onActivityDestroyed(Activity activity) {}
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

    /** What the app's start left in the process for the next test: xLog open on this app's folder, a video playing. */
    public static void stop() throws Exception {
        clicksEnabled();
        Jzvd.releaseAllVideos();
        xLog.appencClose();
        Field init = xLog.class.getDeclaredField("isInit");
        init.setAccessible(true);
        ((AtomicBoolean) init.get(null)).set(false);
    }
}
