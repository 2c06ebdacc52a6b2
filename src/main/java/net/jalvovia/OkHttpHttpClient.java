package net.jalvovia;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HttpClient over OkHttp: a request without a body is a GET, one with a body a POST. Gives null
 * when no answer came back.
 */
public class OkHttpHttpClient implements HttpClient {
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public HttpResponse request(String url, Map<String, String> header) {
        return execute(new Request.Builder().url(url).get(), header);
    }

    @Override
    public HttpResponse request(String url, byte[] body, Map<String, String> header) {
        return execute(new Request.Builder().url(url).post(RequestBody.create(null, body)), header);
    }

    private HttpResponse execute(Request.Builder builder, Map<String, String> header) {
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            Map<String, String> headers = new HashMap<>();
            for (String name : response.headers().names()) {
                headers.put(name, response.header(name));
            }
            return new HttpResponse(response.code(), headers, response.body().bytes());
        } catch (IOException e) {
            return null;
        }
    }
}
