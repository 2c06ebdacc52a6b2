/*
 * Part of the stand-in for the app's backend (see StubServer): upgrade, store review and the
 * remote config. Settings (system properties): hqs.store_review (true: the store is reviewing
 * the app, which then runs in review mode without ads; default false: ad mode) and
 * hqs.latest_version (the version code the upgrade path offers; default 102, the app's own).
 */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class ConfigRoutes {
    /** The ad placement ids the config hands out (GroMore); the ad stand-in takes any id. */
    static final String REWARD_AD_ID = "reward-1";

    static boolean storeReview() {
        return Boolean.getBoolean("hqs.store_review");
    }

    /**
     * The package the upgrade's url names (/hqs/apk/<version>.apk): a zip whose one entry names the
     * version, padded so a download reports progress more than once.
     */
    static void apk(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/hqs/apk/".length());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.setLevel(0);
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write(("hqs " + name.replace(".apk", "") + "\n").getBytes(StandardCharsets.UTF_8));
            zip.write(new byte[32 * 1024]);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    static void register(StubServer server) {
        // AppUpdateTask: an upgrade when the app's version_code is below the latest one.
        server.route("/hqs/sys/upgrade", call -> {
            int latest = Integer.getInteger("hqs.latest_version", 102);
            boolean upgrade = call.body.get("version_code").getAsInt() < latest;
            Map<String, Object> data = new HashMap<>();
            data.put("upgrade", upgrade);
            data.put("force_upgrade", false);
            data.put("url", upgrade ? server.baseUrl() + "/hqs/apk/" + latest + ".apk" : "");
            data.put("title", upgrade ? "New version " + latest : "");
            data.put("detail", upgrade ? "Fixes and improvements." : "");
            return StubServer.ok(data);
        });
        // AuditStatusRequest.
        server.route("/hqs/sys/store/review", call -> StubServer.ok(Map.of("review", storeReview())));
        // ChannelAbRequest: sends no mid; the user is the token's holder, else the device's guest,
        // made on its first call (is_first_install).
        server.route("/hqs/sys/all/config", call -> {
            JsonObject log = call.body.has("log") ? call.body.getAsJsonObject("log") : new JsonObject();
            String channel = StubServer.text(log, "channel");
            UserState user = UserState.byToken(StubServer.text(call.body, "token"));
            boolean first = false;
            if (user == null) {
                String device = "device:" + StubServer.text(log, "oa_id") + StubServer.text(log, "device");
                first = !UserState.known(device);
                user = UserState.named(device);
            }
            Map<String, Object> review = new HashMap<>();
            review.put("review", storeReview());
            review.put("channel", channel);
            review.put("version", StubServer.text(log, "v"));
            Map<String, Object> ads = new HashMap<>();
            ads.put("force_show_ad_video", false);
            ads.put("ad_interval", 30);
            ads.put("box_interval", false);
            ads.put("pop_window_feed_ad", true);
            ads.put("pop_window_half", true);
            Map<String, Object> sys = new HashMap<>();
            sys.put("show_make_money", !storeReview());
            sys.put("ads", ads);
            sys.put("store_review_status", review);
            sys.put("risk", Map.of("force_quit", false, "popup_code", false));
            Map<String, Object> ids = new HashMap<>();
            ids.put("open_ad_id", "open-1");
            ids.put("advideo_id", REWARD_AD_ID);
            ids.put("insert_screen_id", "insert-1");
            ids.put("feed_ad_id", "feed-1");
            ids.put("banner_id", "banner-1");
            Map<String, Object> userInfo = new HashMap<>();
            userInfo.put("mid", user.mid);
            userInfo.put("channel", channel);
            userInfo.put("is_first_install", first);
            Map<String, Object> data = new HashMap<>();
            data.put("sys_config", sys);
            data.put("ad_config", Map.of("chuan_shan_jia", ids));
            data.put("user_info", userInfo);
            return StubServer.ok(data);
        });
        // ConfigRequest: new_user for a token nobody holds; requests to this host are signed.
        server.route("/v1/config/all", call -> {
            Map<String, Object> data = new HashMap<>();
            data.put("is_new_user", UserState.byToken(StubServer.text(call.body, "token")) == null);
            data.put("jian_enabled", false);
            data.put("live_enabled", false);
            data.put("show_recommend_info", true);
            data.put("sign_hosts", Arrays.asList("127.0.0.1"));
            return StubServer.ok(data);
        });
    }
}
