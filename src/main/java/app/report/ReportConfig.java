package app.report;

import java.util.List;

import org.json.JSONObject;

/**
 * How one log type is reported; registered per type in ReportConfigRegistry.
 */
public interface ReportConfig {
    int reportCount();

    JSONObject reportJsonHeaderInfo();

    int reportFailRepeatCount();

    int reportFailRepeatBaseTime();

    boolean getRemoveSwitch();

    int reportInterval();

    List<String> reportUrl(String logType);
}
