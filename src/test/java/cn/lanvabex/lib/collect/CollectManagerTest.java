package cn.lanvabex.lib.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import cn.garbevel.hqsapp.utils.EventTracker;
import cn.garbevel.hqsapp.utils.PageEventReporter;
import cn.lanvabex.lib.collect.manager.CollectDatabaseHolder;
import cn.lanvabex.lib.collect.service.ReportCollectDataService;
import cn.lanvabex.lib.collect.service.RequestAbTestListService;
import cn.talmevo.library.net.NetLibary;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CollectRoutes;
import server.StubServer;
import server.UserState;
import testing.TestServer;
import testing.TestState;

@RunWith(RobolectricTestRunner.class)
public class CollectManagerTest {
    private static final String UPLOAD = "/logs/auth/callback/app/split";
    private static final List<JsonObject> received = CollectRoutes.events;

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // No timed push unless a test asks for it.
        CollectConfig.pushIntervalSeconds = CollectConfig.reportIntervalSeconds = 3600;
        CollectConfig.isNewUser = "true";
        TestState.startCollect(app);
    }

    @After
    public void tearDown() {
        CollectConfig.pushIntervalSeconds = CollectConfig.reportIntervalSeconds = 10;
    }

    @Test
    public void eventsWaitForTheTenthThenAllGoUpAndTheirRowsAreDeleted() throws Exception {
        int before = server.hits(UPLOAD);
        for (int i = 0; i < 8; i++) {
            EventTracker.trackClick("btn", "answer" + i, "quiz");
        }
        PageEventReporter.report("share", "quiz", "task", "wx", "friend", null);
        TestServer.idleUntil(() -> pending() == 9);
        assertEquals(before, server.hits(UPLOAD));

        EventTracker.trackShow("dialog", "reward", "task");
        TestServer.idleUntil(() -> received.size() == 10 && rows() == 0);

        JsonObject share = received.stream().filter(e -> e.get("ac").getAsString().equals("share")).findFirst().get();
        assertEquals("{\"page\":\"quiz\",\"from_page\":\"task\",\"type\":\"wx\",\"name\":\"friend\",\"is_new_user\":\"true\"}",
                sorted(share.getAsJsonObject("data"), "page", "from_page", "type", "name", "is_new_user"));
        assertEquals("2.0", share.get("md_ver").getAsString());
        assertEquals(1, received.stream().filter(e -> e.get("ac").getAsString().equals("show")).count());
    }

    @Test
    public void timerPushesWhatIsPending() throws Exception {
        CollectConfig.pushIntervalSeconds = CollectConfig.reportIntervalSeconds = 1;
        TestState.startCollect(app);

        CollectManager.trackEvent("show", map("page", "task"));
        TestServer.idleUntil(() -> received.size() == 1 && rows() == 0);
        assertEquals("task", received.get(0).getAsJsonObject("data").get("page").getAsString());
    }

    @Test
    public void reportNowModeSendsEachEventAtOnceAndReportIfNeededSendsThePending() throws Exception {
        CollectManager.trackEvent("click", map("name", "settings"));
        TestServer.idleUntil(() -> pending() == 1);
        CollectManager.reportIfNeeded();
        TestServer.idleUntil(() -> received.size() == 1 && rows() == 0 && !reporting());

        CollectManager.setCollectType("mode_now");
        assertTrue(CollectManager.isReportNow());
        CollectManager.trackEvent("click", map("name", "logout"));
        TestServer.idleUntil(() -> received.size() == 2);
        assertEquals("logout", received.get(1).getAsJsonObject("data").get("name").getAsString());
    }

    @Test
    public void failedUploadKeepsTheRowsForTheNextReport() throws Exception {
        UserState.of(77).token = "issued";
        CollectManager.setSessionId(77);
        NetLibary.setUserToken("expired");
        int before = server.hits(UPLOAD);
        for (int i = 0; i < 10; i++) {
            CollectManager.trackEvent("click", map("name", "n" + i));
        }
        TestServer.idleUntil(() -> server.hits(UPLOAD) == before + 1 && !reporting());
        assertEquals(10, rows());
        assertTrue(received.isEmpty());

        NetLibary.setUserToken("issued");
        CollectManager.trackEvent("click", map("name", "n10"));
        TestServer.idleUntil(() -> pending() == 1);
        CollectManager.reportIfNeeded();
        TestServer.idleUntil(() -> received.size() == 11 && rows() == 0);
    }

    @Test
    public void eventsRecordedWhileAReportSavesThePendingAreAllKept() throws Exception {
        // Offline, a report only moves what is pending into the database.
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        int count = 500;
        for (int i = 0; i < count; i++) {
            CollectManager.trackEvent("click", map("name", "n" + i));
            CollectManager.reportIfNeeded();
        }
        TestServer.idleUntil(() -> {
            CollectManager.reportIfNeeded();
            return pending() == 0 && rows() == count;
        });
    }

    @Test
    public void abTestIsFetchedEnteredAndSentWithEvents() throws Exception {
        String group = enterExperiment();
        // The main screen enters its experiments each time it opens: each is kept once.
        int entered = RequestAbTestListService.getInstance().getAbFinishList().size();
        EventTracker.trackAbTestConfig();
        assertEquals(entered, RequestAbTestListService.getInstance().getAbFinishList().size());

        CollectManager.trackEventImpl("click", map("name", "ab"), null, true);
        TestServer.idleUntil(() -> received.size() == 1);
        assertEquals("{\"hqsapp_exp1\":\"" + group + "\"}", received.get(0).get("ab").toString());
        assertNull(CollectManager.getAbConfig("no_such_exp").getVersion());
    }

    @Test
    public void afterARestartEventsCarryTheStoredAbGroupsBeforeTheListIsFetched() throws Exception {
        String group = enterExperiment();

        TestState.startCollect(app);
        assertTrue(RequestAbTestListService.getInstance().getReportAbMap().isEmpty());
        CollectManager.trackEventImpl("click", map("name", "ab"), null, true);
        TestServer.idleUntil(() -> received.size() == 1);
        assertEquals("{\"hqsapp_exp1\":\"" + group + "\"}", received.get(0).get("ab").toString());
    }

    /** Fetches the AB list as the app's start does and enters its experiments as EventTracker does; returns the group. */
    private String enterExperiment() throws Exception {
        RequestAbTestListService.getInstance().getAbTestList(app);
        TestServer.idleUntil(() -> CollectManager.getAbListMap().getHqs_abtest_level1() != null);
        EventTracker.trackAbTestConfig();
        String group = CollectManager.getAbConfig("hqsapp_exp1").getVersion();
        assertEquals("{\"group\":\"" + group + "\"}", CollectManager.getAbConfig("hqsapp_exp1").getConfig());
        return group;
    }

    private static Map<String, String> map(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    private static String sorted(JsonObject json, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.add(key, json.get(key));
        }
        return out.toString();
    }

    private static int pending() {
        return cn.lanvabex.lib.collect.manager.CollectManager.getInstance().getPendingCount();
    }

    /** Room refuses the main thread, which is the test's. */
    private long rows() {
        return CompletableFuture.supplyAsync(() -> CollectDatabaseHolder.getDao(app).getCount()).join();
    }

    private static boolean reporting() {
        try {
            Field field = ReportCollectDataService.class.getDeclaredField("isReportCollectData");
            field.setAccessible(true);
            return field.getBoolean(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
