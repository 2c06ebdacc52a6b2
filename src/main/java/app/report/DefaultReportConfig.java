/*
 * Fallback ReportConfig used by ReportConfigRegistry: batches of 100, 4 failure repeats, a base
 * time of 15 seconds that the registry turns into milliseconds, an interval of 120, and no header.
 */
package app.report;

import java.util.List;

import org.json.JSONObject;

public class DefaultReportConfig implements ReportConfig {
    @Override
    public int reportCount() {
        return 100;
    }

    @Override
    public JSONObject reportJsonHeaderInfo() {
        return null;
    }

    @Override
    public int reportFailRepeatCount() {
        return 4;
    }

    @Override
    public int reportFailRepeatBaseTime() {
        return 15;
    }

    @Override
    public boolean getRemoveSwitch() {
        return false;
    }

    @Override
    public int reportInterval() {
        return 120;
    }

    @Override
    public List<String> reportUrl(String logType) {
        // Null for every argument, so types served by this default get no URL list.
        return null;
    }
}
