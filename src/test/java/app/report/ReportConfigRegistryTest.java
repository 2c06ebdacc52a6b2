package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportConfigRegistryTest {

    @Test
    public void eachTypeAnswersWithItsConfigAndUnknownTypesWithTheDefault() throws JSONException {
        JSONObject header = new JSONObject().put("app", "hqs");
        ReportConfigRegistry.registerConfig("perf", new DefaultReportConfig() {
            @Override
            public int reportCount() {
                return 5;
            }

            @Override
            public JSONObject reportJsonHeaderInfo() {
                return header;
            }

            @Override
            public boolean getRemoveSwitch() {
                return true;
            }

            @Override
            public List<String> reportUrl(String logData) {
                return Collections.singletonList("http://127.0.0.1/" + logData);
            }
        });
        ReportConfigRegistry.registerConfig("ignored", null);

        assertEquals(5, ReportConfigRegistry.getReportCount("perf"));
        assertEquals(header, ReportConfigRegistry.getReportHeaderInfo("perf"));
        assertTrue(ReportConfigRegistry.getRemoveSwitch("perf"));
        assertEquals(15000, ReportConfigRegistry.getFailRepeatBaseTime("perf"));
        assertEquals(Collections.singletonList("http://127.0.0.1/batch"),
                ReportConfigRegistry.getReportUrls("perf", "batch"));

        for (String type : new String[]{"", null, "ignored", "unknown"}) {
            assertEquals(100, ReportConfigRegistry.getReportCount(type));
            assertNull(ReportConfigRegistry.getReportHeaderInfo(type));
            assertEquals(4, ReportConfigRegistry.getFailRepeatCount(type));
            assertEquals(15000, ReportConfigRegistry.getFailRepeatBaseTime(type));
            assertFalse(ReportConfigRegistry.getRemoveSwitch(type));
            assertEquals(120, ReportConfigRegistry.getReportInterval(type));
            assertNull(ReportConfigRegistry.getReportUrls(type, "batch"));
        }
    }
}
