/*
 * Stand-in for the app's own backend, which cannot be had here: one small HTTP server on
 * 127.0.0.1 (the JDK's com.sun.net.httpserver) on a free port, started by the tests and the start
 * command. It checks what the backend checks on every POST (Content-MD5 and the X-Sign-Value that
 * HeadInterceptor computes), reads the JSON body the app sends (mid, token, log and the request's
 * own fields) and answers JSON computed by the route of the path from the body and the user's
 * UserState. A path with no route gets HTTP 404, a bad sign 401, a route that throws 400; a token
 * other than the one the server issued to that mid, or one that expired, gets ret 100201, while a
 * request with no token is a signed-out device's and is served for its mid. Each area registers
 * its paths in its own <Area>Routes file, one line in the constructor.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {
    /** The app's sign key as HeadInterceptor names it (a placeholder there too). */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /** Answers one path; what it returns is written as the JSON answer. */
    public interface Route {
        Object answer(Call call) throws Exception;
    }

    /** One request as a route sees it: the JSON body and the state of the user its mid names (null without mid). */
    public static class Call {
        public final JsonObject body;
        public final UserState user;

        Call(JsonObject body, UserState user) {
            this.body = body;
            this.user = user;
        }
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public StubServer() {
        AdRoutes.register(this);
        UserRoutes.register(this);
        ConfigRoutes.register(this);
        AnswerRoutes.register(this);
        TaskRoutes.register(this);
        WithdrawRoutes.register(this);
        FeedRoutes.register(this);
        CollectRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts listening on a free port of 127.0.0.1 and returns the base URL. */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.createContext("/hqs/apk/", ConfigRoutes::apk);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        server.stop(0);
    }

    /** How many requests reached this path. */
    public int hits(String path) {
        AtomicInteger count = hits.get(path);
        return count == null ? 0 : count.get();
    }

    /** The usual answer: ret 1 with the data. */
    public static Map<String, Object> ok(Object data) {
        return answer(1, "ok", data);
    }

    public static Map<String, Object> answer(int ret, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ret", ret);
        map.put("msg", msg);
        map.put("data", data);
        return map;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        hits.computeIfAbsent(path, key -> new AtomicInteger()).incrementAndGet();
        String body = read(exchange.getRequestBody());
        Route route = routes.get(path);
        int status = 200;
        Object answer;
        try {
            if (route == null) {
                status = 404;
                answer = answer(404, "no such path: " + path, null);
            } else if ("POST".equals(exchange.getRequestMethod()) && !signed(exchange.getRequestHeaders(), body)) {
                status = 401;
                answer = answer(401, "bad sign", null);
            } else {
                JsonObject json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                UserState user = !text(json, "mid").isEmpty() ? UserState.of(json.get("mid").getAsLong()) : null;
                String token = text(json, "token");
                if (user != null && user.token != null && !token.isEmpty() && (user.tokenExpired || !user.token.equals(token))) {
                    answer = answer(100201, "token expired", null);
                } else {
                    answer = route.answer(new Call(json, user));
                }
            }
        } catch (Exception e) {
            status = 400;
            answer = answer(400, e.toString(), null);
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Content-MD5, when sent, is the body's MD5; X-Sign-Value is the MD5 of the body's top-level
     * values in key order (those holding "{" left out), the timestamp, the salt and the sign key.
     */
    private static boolean signed(Headers headers, String body) throws Exception {
        String contentMd5 = headers.getFirst("Content-MD5");
        if (contentMd5 != null && !contentMd5.equals(md5(body))) {
            return false;
        }
        StringBuilder source = new StringBuilder();
        if (body.startsWith("{")) {
            Map<String, JsonElement> sorted = new TreeMap<>(JsonParser.parseString(body).getAsJsonObject().asMap());
            for (JsonElement value : sorted.values()) {
                String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
                if (!value.isJsonNull() && !text.contains("{")) {
                    source.append(text);
                }
            }
        }
        source.append(headers.getFirst("X-Sign-Timestamp")).append(headers.getFirst("X-Sign-Salt")).append(SIGN_KEY);
        return md5(source.toString()).equals(headers.getFirst("X-Sign-Value"));
    }

    static String text(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
