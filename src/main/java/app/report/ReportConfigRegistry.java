/*
 * Maps each log type to the ReportConfig that supplies its upload batch size, header, retry count
 * and base delay, remove flag, interval and URLs. Each getter looks the type up in a
 * ConcurrentHashMap. When the type is empty or unregistered, it falls back to the shared
 * DefaultReportConfig.
 */
package app.report;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 各种log属性的注册中心
 * 每一种上传的log在这注册
 */

public class ReportConfigRegistry {

    private static ConcurrentHashMap<String, ReportConfig> configs = new ConcurrentHashMap<>();
    private static ReportConfig defaultConfig = new DefaultReportConfig();

    static {
        // This entry serves lookups of the exact name "default"; getters for unknown types use the
        // defaultConfig field directly, so re-registering "default" does not change that fallback.
        configs.put("default", defaultConfig);
    }

    public static void registerConfig(String logType, ReportConfig config) {
        // A null config is ignored and any earlier registration for the type is kept; a non-null
        // one replaces it.
        if (config == null) {
            return;
        }
        configs.put(logType, config);
    }

    public static int getReportCount(String logType) {
        // The isEmpty check runs first, so a null type never reaches ConcurrentHashMap.get, which
        // throws on a null key.
        if (TextUtils.isEmpty(logType) || configs.get(logType) == null) {
            return defaultConfig.reportCount();
        }
        return configs.get(logType).reportCount();
    }


    public static JSONObject getReportHeaderInfo(String logType) {
        if (TextUtils.isEmpty(logType) || configs.get(logType) == null) {
            return defaultConfig.reportJsonHeaderInfo();
        }
        return configs.get(logType).reportJsonHeaderInfo();
    }


    public static int getFailRepeatCount(String logType) {
        if (TextUtils.isEmpty(logType) || configs.get(logType) == null) {
            return defaultConfig.reportFailRepeatCount();
        }
        return configs.get(logType).reportFailRepeatCount();
    }

    public static int getFailRepeatBaseTime(String logType) {
        if (TextUtils.isEmpty(logType) || configs.get(logType) == null) {
            // Configs give seconds and this returns milliseconds, e.g. the default 15 becomes
            // 15000.
            return defaultConfig.reportFailRepeatBaseTime() * 1000;
        }
        return configs.get(logType).reportFailRepeatBaseTime() * 1000;
    }

    public static boolean getRemoveSwitch(String logType) {
        if (TextUtils.isEmpty(logType) || configs.get(logType) == null) {
            return defaultConfig.getRemoveSwitch();
        }
        return configs.get(logType).getRemoveSwitch();
    }

    public static int getReportInterval(String logType) {
        if (TextUtils.isEmpty(logType) || configs.get(logType) == null) {
            return defaultConfig.reportInterval();
        }
        return configs.get(logType).reportInterval();
    }

    public static List<String> getReportUrls(String logType, String logData) {
        if (TextUtils.isEmpty(logType) || configs.get(logType) == null) {
            // The config is chosen by logType but is called with logData as its argument.
            return defaultConfig.reportUrl(logData);
        }
        return configs.get(logType).reportUrl(logData);
    }
}
