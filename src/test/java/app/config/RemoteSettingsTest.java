package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import net.jalvovia.HttpResponse;
import net.jalvovia.OkHttpHttpClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.LocalReceiver;

@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {

    @Test
    public void withoutFetchedSettingsTheBundledOnesGetTheLocalDefaults() throws Exception {
        JSONObject ret = RemoteSettings.mergeRemoteSettings(null).getJSONObject("ret");
        JSONObject performance = ret.getJSONObject("performance_modules");

        assertEquals(2500, performance.getJSONObject("smooth").getInt("block_threshold"));
        assertEquals(0, performance.getJSONObject("smooth").getInt("enable_upload"));
        assertEquals(1, performance.getJSONObject("start_trace").getInt("update_as_first_launch"));
        assertEquals(5, performance.getJSONObject("battery").getInt("sample_interval"));
        assertEquals(3600, ret.getJSONObject("general").getJSONObject("slardar_api_settings")
                .getJSONObject("fetch_setting").getInt("fetch_setting_interval"));
        assertFalse(ret.getJSONObject("custom_event_settings").has("allow_service_name"));
    }

    @Test
    public void fetchedSettingsAreMergedIntoTheBundledOnes() throws Exception {
        String answer = "{\"error_no\":0,\"data\":[\"x\",{\"other\":{}},{\"apm\":{"
                + "\"lag_module\":{\"switcher\":1,\"lag_threshold\":3,\"lag_serious_threshold\":6},"
                + "\"experience_module\":{\"switcher\":1,\"page_module\":{\"page_sampling_rate\":1},"
                + "\"startup_module\":{\"update_as_first_launch\":0}},"
                + "\"over_all\":{\"get_settings_interval\":600},"
                + "\"net_module\":{\"switcher\":1,\"req_collect_filter\":\"api\"},"
                + "\"event_module\":{\"switcher\":1,\"allow_event\":{\"pay\":1}},"
                + "\"page_analysis_module\":{\"switcher\":1},"
                + "\"battery_module\":{\"switcher\":1,\"battery_enable_upload\":1,"
                + "\"max_total_loc_request_count\":3}}}]}";
        JSONObject fetched;
        try (LocalReceiver server = new LocalReceiver(answer)) {
            HttpResponse response = new OkHttpHttpClient().request(server.url("/settings"), null);
            fetched = new JSONObject(new String(response.getBody(), StandardCharsets.UTF_8));
        }
        assertNull(RemoteSettings.findDataItem(new JSONObject("{\"error_no\":1}"), "apm"));

        JSONObject ret = RemoteSettings.mergeRemoteSettings(RemoteSettings.findDataItem(fetched, "apm"))
                .getJSONObject("ret");
        JSONObject performance = ret.getJSONObject("performance_modules");
        JSONObject smooth = performance.getJSONObject("smooth");
        assertEquals(3000, smooth.getInt("block_threshold"));
        assertEquals(6000, smooth.getInt("serious_block_threshold"));
        assertEquals(1, smooth.getInt("enable_upload"));
        assertEquals(0, performance.getJSONObject("start_trace").getInt("update_as_first_launch"));
        JSONObject battery = performance.getJSONObject("battery");
        assertEquals(1, battery.getInt("enable_upload"));
        assertEquals(3, battery.getInt("max_total_loc_request_count"));
        assertEquals(0, battery.getInt("sample_interval"));
        assertEquals(600, ret.getJSONObject("general").getJSONObject("slardar_api_settings")
                .getJSONObject("fetch_setting").getInt("fetch_setting_interval"));
        assertEquals("api", ret.getJSONObject("network_image_modules").getJSONObject("network")
                .getString("filter_info"));
        JSONObject events = ret.getJSONObject("custom_event_settings");
        assertEquals(1, events.getJSONObject("allow_service_name").getInt("pay"));
        assertEquals(1, events.getJSONObject("allow_log_type").getInt("hybrid"));
    }
}
