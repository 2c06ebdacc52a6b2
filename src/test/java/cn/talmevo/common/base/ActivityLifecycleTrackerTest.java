package cn.talmevo.common.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import cn.lanvabex.lib.collect.manager.CollectManager;


import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.CollectRoutes;
import testing.TestServer;
import testing.TestState;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTrackerTest {
    /** A screen of an SDK the app hosts (the app's own screens are not reported as pages). */
    public static class SdkScreen extends Activity {
    }

    @Test
    public void foregroundAndBackgroundReachTheListenerAndThePageEventsTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestState.startCollect(app);
        List<String> calls = new ArrayList<>();
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker(new AppLifecycleListener() {
            public void onTaskDestroyed() {
                calls.add("task destroyed");
            }

            public void onBackground() {
                calls.add("background");
            }

            public void onForeground() {
                calls.add("foreground");
            }

            public void onAppLaunched() {
                calls.add("launched");
            }
        });
        app.registerActivityLifecycleCallbacks(tracker);
        try {
            ActivityController<SdkScreen> screen = Robolectric.buildActivity(SdkScreen.class).setup().pause();
            // Events are recorded on background threads: the page events are in before the hide sends them.
            TestServer.idleUntil(() -> CollectManager.getInstance().getPendingCount() == 2);
            screen.stop().destroy();
        } finally {
            app.unregisterActivityLifecycleCallbacks(tracker);
        }
        assertEquals(Arrays.asList("launched", "foreground", "background", "task destroyed"), calls);

        // The hide event goes at once, with the page events before it.
        TestServer.idleUntil(() -> CollectRoutes.events.size() == 3);
        Set<String> sent = new TreeSet<>();
        for (JsonObject event : CollectRoutes.events) {
            sent.add(event.get("ac").getAsString() + " " + event.getAsJsonObject("data").get("page").getAsString()
                    + " " + event.getAsJsonObject("data").has("duration"));
        }
        assertEquals("[enter_page sdk_page false, hide sdk_page true, leave_page sdk_page true]", sent.toString());
    }

    @Test
    public void aScreenOpenedFromAnotherReportsItsEnterBeforeItsLeave() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> pages = new ArrayList<>();
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker(null) {
            @Override
            protected void reportEnterPage(Activity activity) {
                pages.add("enter");
            }

            @Override
            protected void reportLeavePage(Activity activity) {
                pages.add("leave");
            }

            @Override
            protected void reportPageLaunch(Activity activity) {
            }

            @Override
            protected void reportPageHide(Activity activity) {
            }
        };
        app.registerActivityLifecycleCallbacks(tracker);
        try {
            // The new screen resumes before the one it was opened from stops.
            ActivityController<SdkScreen> first = Robolectric.buildActivity(SdkScreen.class).setup().pause();
            ActivityController<SdkScreen> second = Robolectric.buildActivity(SdkScreen.class).setup();
            first.stop();
            second.pause().stop().destroy();
            first.destroy();
        } finally {
            app.unregisterActivityLifecycleCallbacks(tracker);
        }
        assertEquals(Arrays.asList("enter", "leave", "enter", "leave"), pages);
    }
}
