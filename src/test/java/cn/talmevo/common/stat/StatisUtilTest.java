package cn.talmevo.common.stat;

import static org.junit.Assert.assertEquals;

import android.app.Application;


import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CollectRoutes;
import testing.TestServer;
import testing.TestState;

@RunWith(RobolectricTestRunner.class)
public class StatisUtilTest {

    @Test
    public void appLaunchIsSentAtOnceAndOncePerProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestState.startCollect(app);

        StatisUtil.sendAppLaunch();
        StatisUtil.sendAppLaunch();
        TestServer.idleUntil(() -> CollectRoutes.events.size() == 1);
        JsonObject launch = CollectRoutes.events.get(0);
        assertEquals("launch", launch.get("ac").getAsString());
        assertEquals("recommend", launch.getAsJsonObject("data").get("page").getAsString());
        assertEquals("cold", launch.getAsJsonObject("data").get("type").getAsString());
        // The second call tracked nothing: none pending, none sent.
        Thread.sleep(300);
        assertEquals(0, cn.lanvabex.lib.collect.manager.CollectManager.getInstance().getPendingCount());
        assertEquals(1, CollectRoutes.events.size());
    }

    @Test
    public void launchIsSentAtOnceWithItsPageAndType() throws Exception {
        TestState.startCollect(RuntimeEnvironment.getApplication());

        StatisUtil.sendLaunch(false);
        TestServer.idleUntil(() -> CollectRoutes.events.size() == 1);
        JsonObject launch = CollectRoutes.events.get(0);
        assertEquals("launch", launch.get("ac").getAsString());
        assertEquals("mainPage", launch.getAsJsonObject("data").get("page").getAsString());
        assertEquals("hot", launch.getAsJsonObject("data").get("type").getAsString());
    }
}
