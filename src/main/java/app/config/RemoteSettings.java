/*
 * Builds the effective monitoring settings by laying a server response over a bundled default
 * JSON. findDataItem pulls one named object out of a response's "data" array. mergeRemoteSettings
 * parses a fresh copy of SettingsSource.settingsJson and reads each module of the remote JSON into
 * local values, each starting at a default. It then writes those values into the nested module
 * objects of that copy and returns it. Nothing is cached between calls, so every merge starts
 * again from the bundled defaults.
 */
package app.config;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteSettings {

    /**
     * Key of the top-level object in the bundled settings that holds all module sections; since it
     * is a mutable static, changing it changes where every later merge reads.
     */
    public static String resultKey = "ret";


    // 在 error_no 为 0 的响应里，从 "data" 数组中取第一个名为 name 的对象
    public static JSONObject findDataItem(JSONObject remoteSettings, String name) {
        try {
            // optInt yields 0 for a missing "error_no", so a response without that field counts as
            // successful; any exception thrown inside is swallowed and the method returns null.
            if (remoteSettings != null && !TextUtils.isEmpty(name)
                    && remoteSettings.optInt("error_no") == 0) {
                JSONArray data = remoteSettings.optJSONArray("data");
                if (data != null && data.length() > 0) {
                    for (int i=0; i < data.length(); i++) {
                        JSONObject item = data.optJSONObject(i);
                        if (item != null) {
                            // The first array element holding a non-null object under name wins;
                            // later duplicates are ignored and non-object elements are skipped.
                            JSONObject tmp = item.optJSONObject(name);
                            if (tmp != null) {
                                return tmp;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return null;
    }

    public static JSONObject mergeRemoteSettings(JSONObject remoteSettings) throws JSONException {
        // Parsed anew on every call, so the puts below change only this copy and never the bundled
        // string.
        JSONObject resData = new JSONObject(SettingsSource.settingsJson);

        JSONObject ret = resData.optJSONObject(resultKey);

        // This section and the five lookups below it have no null checks, so the bundled JSON must
        // contain them or the merge throws before writing anything; only the network,
        // fetch-setting and log-type writes further down are guarded.
        JSONObject performanceModules = ret.optJSONObject("performance_modules");
        JSONObject general = ret.optJSONObject("general");
        JSONObject customEventSettings = ret.optJSONObject("custom_event_settings");
        JSONObject networkImageModules = ret.optJSONObject("network_image_modules");

        JSONObject smooth = performanceModules.optJSONObject("smooth");
        JSONObject startTrace = performanceModules.optJSONObject("start_trace");
        JSONObject pageLoadTrace = performanceModules.optJSONObject("page_load_trace");
        JSONObject memory = performanceModules.optJSONObject("memory");
        JSONObject battery = performanceModules.optJSONObject("battery");

        // These defaults apply only when remoteSettings is null or lacks the matching module; once
        // a module object is present, each int key missing from it reads as 0 through optInt, not
        // as the default here.
        int lagSwitch = 0;
        int lagThreshold = 2500;
        int formSeriousLag = 4000;

        int memorySwitch = 0;
        int memoryRate = 100;

        int expSwitch = 0;
        int pageSwitch = 0;
        int mainSwitch = 1;

        int settingsInterval = 3600;

        int getMonitorEnableWhenNoNet = 0;
        int evtSwitch = 0;

        int hybridSwitch = 0;
        int originHybrid = 0;

        int batteryContinueMonitor = 0;
        int enableBatteryMonitor = 0;
        int refreshTime = 5;
        String filterInfo = "";

        int netEnable = 0;
        int enableSuccessNetSample = 0;

        JSONObject allowEvent = new JSONObject();

        if (remoteSettings != null) {
            JSONObject lagData = remoteSettings.optJSONObject("lag_module");
            JSONObject experienceData = remoteSettings.optJSONObject("experience_module");
            JSONObject memoryData = remoteSettings.optJSONObject("memory_module");
            JSONObject overallData = remoteSettings.optJSONObject("over_all");

            JSONObject hybridSettings = remoteSettings.optJSONObject("page_analysis_module");
            JSONObject networkSettings = remoteSettings.optJSONObject("net_module");
            JSONObject eventSettings = remoteSettings.optJSONObject("event_module");

            JSONObject batteryModule = remoteSettings.optJSONObject("battery_module");

            // 卡顿模块
            if (lagData != null) {
                lagSwitch = lagData.optInt("switcher");
                // Remote thresholds are in seconds and stored in milliseconds: lag_threshold 3
                // gives 3000 in place of the 2500 default.
                lagThreshold = lagData.optInt("lag_threshold") * 1000;
                formSeriousLag = lagData.optInt("lag_serious_threshold") * 1000;
            }

            // 体验模块
            if (experienceData != null) {
                // 体验的switcher优先于页面耗时的switcher
                expSwitch = experienceData.optInt("switcher");
                JSONObject pageModule = experienceData.optJSONObject("page_module");
                if (pageModule != null) {
                    pageSwitch = pageModule.optInt("page_sampling_rate");
                }
                JSONObject startup = experienceData.optJSONObject("startup_module");
                if (startup != null) {
                    // A startup_module present without update_as_first_launch turns mainSwitch
                    // from its default 1 to 0.
                    mainSwitch = startup.optInt("update_as_first_launch");
                }
            }

            // 内存模块
            if (memoryData != null) {
                memorySwitch = memoryData.optInt("switcher");
                memoryRate = memoryData.optInt("memory_rate");
            }

            // 全局模块
            if (overallData != null) {
                settingsInterval = overallData.optInt("get_settings_interval");
            }

            // 混合模块
            if (hybridSettings != null) {
                hybridSwitch = hybridSettings.optInt("switcher");
            }

            // 网络模块
            if (networkSettings != null) {
                netEnable = networkSettings.optInt("switcher");
                enableSuccessNetSample = networkSettings.optInt("net_sampling_rate");
                getMonitorEnableWhenNoNet = networkSettings.optInt("no_net_server_collect_flag");
                filterInfo = networkSettings.optString("req_collect_filter");
            } else {
                // These match the initial defaults, so a missing net_module leaves network
                // monitoring off and the filter empty.
                netEnable = 0;
                enableSuccessNetSample = 0;
                getMonitorEnableWhenNoNet = 0;
                filterInfo = "";
            }

            // 事件模块
            if (eventSettings != null) {
                evtSwitch = eventSettings.optInt("switcher");
                // Replaces the empty default object with the remote one; it is written into the
                // result only when evtSwitch is 1.
                allowEvent = eventSettings.optJSONObject("allow_event");
            } else {
                evtSwitch = 0;
            }

            if (batteryModule != null) {
                batteryContinueMonitor = batteryModule.optInt("switcher");
                enableBatteryMonitor = batteryModule.optInt("battery_background_enable");
                // originHybrid holds battery_enable_upload here and later gates the battery
                // enable_upload together with switcher.
                originHybrid = batteryModule.optInt("battery_enable_upload");
                refreshTime = batteryModule.optInt("battery_sample_interval");

                // take over battery exception upload field
                battery.put("exception_enable_upload", batteryModule.optInt("exception_enable_upload"));

                battery.put("trace_enable", batteryModule.optInt("exception_enable_upload"));
                // These limits overwrite the bundled battery section only when battery_module
                // exists; otherwise the bundled values stay as they are.
                battery.put("max_single_wake_lock_hold_time_second", batteryModule.optInt("max_single_wake_lock_hold_time_second"));
                battery.put("max_total_wake_lock_acquire_count", batteryModule.optInt("max_total_wake_lock_acquire_count"));
                battery.put("max_total_wake_lock_hold_time_second", batteryModule.optInt("max_total_wake_lock_hold_time_second"));
                battery.put("max_single_loc_request_time_second", batteryModule.optInt("max_single_loc_request_time_second"));
                battery.put("max_total_loc_request_count", batteryModule.optInt("max_total_loc_request_count"));
                battery.put("max_total_loc_request_time_second", batteryModule.optInt("max_total_loc_request_time_second"));
                battery.put("max_wake_up_alarm_invoke_count", batteryModule.optInt("max_wake_up_alarm_invoke_count"));
                battery.put("max_normal_alarm_invoke_count", batteryModule.optInt("max_normal_alarm_invoke_count"));
            }
        }

        smooth.put("block_enable_upload", lagSwitch);
        smooth.put("serious_block_enable_upload", lagSwitch);
        startTrace.put("enable_upload", expSwitch);
        memory.put("enable_upload", memorySwitch);
        memory.put("enable_widget_memory", memorySwitch);
        memory.put("rate_memory_occupied", memoryRate);
        smooth.put("block_threshold", lagThreshold);
        smooth.put("serious_block_threshold", formSeriousLag);
        // Page-load and smooth uploads need both the experience switcher and page_sampling_rate to
        // be exactly 1: switcher 1 with rate 0, or with rate 2, gives 0.
        pageLoadTrace.put("enable_upload", pageSwitch == 1 && expSwitch == 1 ? 1 : 0);
        smooth.put("enable_upload", pageSwitch == 1 && expSwitch == 1 ? 1 : 0);
        smooth.put("drop_enable_upload", pageSwitch == 1 && expSwitch == 1 ? 1 : 0);

        startTrace.put("update_as_first_launch", mainSwitch);

        // Example: switcher 1 with battery_enable_upload 0 gives enable_upload 0; both must be 1.
        battery.put("enable_upload", batteryContinueMonitor == 1 && originHybrid == 1 ? 1 : 0);
        battery.put("sample_interval", refreshTime);
        battery.put("background_enable", enableBatteryMonitor);


        // Each nested write below sits in its own try, so a missing section skips only that write
        // and the rest of the merge still runs.
        try {
            JSONObject network = networkImageModules.optJSONObject("network");
            network.put("enable_net_monitor", netEnable);
            network.put("enable_success_net_sample", enableSuccessNetSample);
            network.put("enable_net_monitor_with_net_disable", getMonitorEnableWhenNoNet);
            network.put("filter_info", filterInfo);
        } catch (Exception ex) {

        }

        try {
            JSONObject slardarApiSettings = general.optJSONObject("slardar_api_settings");
            JSONObject fetchSetting = slardarApiSettings.optJSONObject("fetch_setting");
            fetchSetting.put("fetch_setting_interval", settingsInterval);
        } catch (Exception ex) {
        }

        // When evtSwitch is not 1, the bundled allow_service_name is kept unchanged.
        if (evtSwitch == 1) {
            try {
                customEventSettings.put("allow_service_name", allowEvent);
            } catch (Exception ex) {

            }
        }

        // This write runs whether or not the event module is on, so hybrid logging follows
        // page_analysis_module's switcher alone.
        try {
            JSONObject logType = customEventSettings.optJSONObject("allow_log_type");
            logType.put("hybrid", hybridSwitch);
        } catch (Exception ex) {

        }
        // Returns the whole parsed document, not just the section under resultKey.
        return resData;
    }
}
