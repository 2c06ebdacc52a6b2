/*
 * Part of the stand-in for the app's backend (see StubServer): the collect SDK's event upload
 * (PostCollectTask) and AB-test list (AbTestListTask) paths.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CollectRoutes {
    /** Every event the upload path took, in order, as the app sent it (ac, data, ab, log_id, t). */
    public static final List<JsonObject> events = new CopyOnWriteArrayList<>();
    /** The mid each upload carried ("" without a session), in order. */
    public static final List<String> mids = new CopyOnWriteArrayList<>();

    static void register(StubServer server) {
        // PostCollectTask: a batch of events under "e"; each needs its action name. Answers how many were taken.
        server.route("/logs/auth/callback/app/split", call -> {
            List<JsonObject> batch = new ArrayList<>();
            for (JsonElement event : call.body.getAsJsonArray("e")) {
                if (!event.getAsJsonObject().has("ac")) {
                    throw new IllegalArgumentException("event without ac");
                }
                batch.add(event.getAsJsonObject());
            }
            events.addAll(batch);
            mids.add(StubServer.text(call.body, "mid"));
            return StubServer.ok(Collections.singletonMap("count", batch.size()));
        });
        // AbTestListTask: the app's one running experiment; the device (slotId) falls into group a or b for good.
        server.route("/hqs/sys/all/abtest", call -> {
            String exp = call.body.get("appName").getAsString() + "_exp1";
            String group = Math.floorMod(call.body.get("slotId").getAsString().hashCode(), 2) == 0 ? "a" : "b";
            Map<String, Object> bean = Map.of("expName", exp, "version", group,
                    "config", "{\"group\":\"" + group + "\"}", "isPublish", false);
            return StubServer.ok(Map.of("exps", List.of(bean),
                    "report_ab_test_name_map", Map.of("hqs_abtest_level1", List.of(exp))));
        });
    }
}
