package cn.zenbedex.android.collector;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.talmevo.common.base.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DataCollectorTest {
    @Test
    public void parallelCollectorsFillTheReport() throws Exception {
        DataCollector collector = DataCollector.getInstance();
        collector.start(RuntimeEnvironment.getApplication());
        JSONObject report = null;
        long end = System.currentTimeMillis() + 10000;
        while (report == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            report = collector.getReport().build();
        }
        assertNotNull(report);
        assertTrue(report.toString(), report.getString("name").endsWith("Collector"));
        assertTrue(report.getLong("elapsed") >= 0);
        assertTrue(report.getJSONObject("data").length() > 0);
    }
}
