package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import app.locallog.LocalLog;
import app.report.DefaultReportConfig;
import app.report.ReportConfigRegistry;
import testing.LocalReceiver;

@RunWith(RobolectricTestRunner.class)
public class EventBufferTest {

    @Test
    public void collectedLogsAreUploadedOnTheTimersTick() throws Exception {
        JSONObject header = new JSONObject().put("app", "hqs");
        try (LocalReceiver receiver = new LocalReceiver("{}")) {
            ReportConfigRegistry.registerConfig("quiz", new DefaultReportConfig() {
                @Override
                public JSONObject reportJsonHeaderInfo() {
                    return header;
                }

                @Override
                public List<String> reportUrl(String logData) {
                    return Collections.singletonList(receiver.url("/upload"));
                }
            });
            EventBuffer buffer = new EventBuffer(RuntimeEnvironment.getApplication(), "quiz");
            buffer.register();
            buffer.addEvent("page", "show", new JSONObject().put("page", "home"));

            ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
            String body = receiver.received.poll(10, TimeUnit.SECONDS);

            assertNotNull("no upload on the tick", body);
            JSONObject sent = new JSONObject(body);
            assertEquals("hqs", sent.getJSONObject("header").getString("app"));
            JSONObject log = sent.getJSONArray("data").getJSONObject(0);
            assertEquals("quiz", log.getString("aid"));
            assertEquals("page", log.getString("type"));
            assertEquals("show", log.getString("subType"));
            assertEquals("home", new JSONObject(log.getString("data")).getString("page"));
        }
    }

    @Test
    public void aTickFlushesAtFiveEventsOrAfterTwoMinutes() throws Exception {
        EventBuffer buffer = new EventBuffer(RuntimeEnvironment.getApplication(), "rules");
        JSONObject props = new JSONObject().put("k", 1);
        long start = 1_000_000L;
        buffer.addEvent("t", "a", props);
        assertTrue(buffer.flush(start, false));

        for (int i = 0; i < 4; i++) {
            buffer.addEvent("t", "a", props);
        }
        assertFalse(buffer.flush(start + 60_000, false));
        buffer.addEvent("t", "a", props);
        assertTrue(buffer.flush(start + 60_000, false));
        assertFalse(buffer.flush(start + 60_000, true));

        buffer.addEvent("t", "a", props);
        assertFalse(buffer.flush(start + 180_000, false));
        assertTrue(buffer.flush(start + 180_001, false));

        buffer.setPaused(true);
        buffer.addEvent("t", "a", props);
        assertFalse(buffer.flush(start + 400_000, true));
    }

    @Test
    public void eventsAddedWhileAFlushRunsAreAllUploaded() throws Exception {
        AtomicInteger uploaded = new AtomicInteger();
        ReportConfigRegistry.registerConfig("busy", new DefaultReportConfig() {
            @Override
            public List<String> reportUrl(String logData) {
                try {
                    uploaded.addAndGet(new JSONObject(logData).getJSONArray("data").length());
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                return Collections.emptyList();
            }
        });
        EventBuffer buffer = new EventBuffer(RuntimeEnvironment.getApplication(), "busy");
        LocalLog record = new LocalLog("busy", "t", "a", "{}", 1L);
        int count = 50000;
        Runnable caller = () -> {
            for (int i = 0; i < count; i++) {
                buffer.appendRecord(record);
            }
        };
        // Two callers add while the timer's flush runs.
        Thread first = new Thread(caller);
        Thread second = new Thread(caller);
        first.start();
        second.start();
        while (first.isAlive() || second.isAlive()) {
            buffer.flush(System.currentTimeMillis(), true);
        }
        buffer.flush(System.currentTimeMillis(), true);
        assertEquals(2 * count, uploaded.get());
    }
}
