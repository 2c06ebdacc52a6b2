package app.events;

import android.content.Context;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.locallog.LocalLog;
import app.report.ReportConfigRegistry;
import net.jalvovia.HttpClient;
import net.jalvovia.OkHttpHttpClient;

/**
 * Posts a module's records as one JSON document, {"header": ..., "data": [records]}, to the upload
 * URLs that the module's ReportConfig gives, trying each in turn until one answers.
 */
public class EventUploader {
    private final HttpClient client;

    private EventUploader(HttpClient client) {
        this.client = client;
    }

    public static EventUploader create(Context context) {
        return new EventUploader(new OkHttpHttpClient());
    }

    public void upload(String moduleName, List<LocalLog> logs) throws JSONException {
        String body = new JSONObject()
                .put("header", ReportConfigRegistry.getReportHeaderInfo(moduleName))
                .put("data", new JSONArray(new Gson().toJson(logs)))
                .toString();
        List<String> urls = ReportConfigRegistry.getReportUrls(moduleName, body);
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (client.request(url, body.getBytes(StandardCharsets.UTF_8),
                    Collections.singletonMap("Content-Type", "application/json")) != null) {
                return;
            }
        }
    }
}
