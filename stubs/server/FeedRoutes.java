/*
 * Part of the stand-in for the app's backend (see StubServer): the recommend feed that
 * FireAlbumRequest reads (its host is the setting hqs.recommend.server). Each call gives the
 * topic's next page of video entries; the stand-in serves no media, so their URLs answer 404.
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

class FeedRoutes {
    static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        Map<Integer, AtomicInteger> served = new ConcurrentHashMap<>();
        server.route("/v1/fireAlbum/pageFireAlbums", call -> {
            int topic = call.body.get("topic_id").getAsInt();
            String name = StubServer.text(call.body, "topic_name");
            int first = served.computeIfAbsent(topic, key -> new AtomicInteger()).getAndAdd(PAGE_SIZE);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int n = first + 1; n <= first + PAGE_SIZE; n++) {
                int id = topic * 100000 + n;
                Map<String, Object> item = new HashMap<>();
                item.put("id", id);
                item.put("vid", String.valueOf(id));
                item.put("title", name + " " + n);
                item.put("url", server.baseUrl() + "/media/" + id + ".jpg");
                item.put("v_url", server.baseUrl() + "/media/" + id + ".mp4");
                item.put("du", 15);
                item.put("vw", 720);
                item.put("vh", 1280);
                item.put("t", System.currentTimeMillis() / 1000);
                list.add(item);
            }
            return StubServer.ok(Map.of("list", list));
        });
    }
}
