/*
 * Two request overloads, one without a body and one with a byte body, each returning an
 * HttpResponse.
 */
package net.jalvovia;

import java.util.Map;

public interface HttpClient {
    HttpResponse request(String url, Map<String, String> header);
    HttpResponse request(String url, byte[] body, Map<String, String> header);
}
