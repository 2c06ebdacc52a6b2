/*
 * Holds a response's headers and body as passed in, and the getters return those same references.
 */
package net.jalvovia;

import java.util.Map;

public class HttpResponse {
    private byte[] body;
    private Map<String, String> headers;

    public HttpResponse(int statusCode, Map<String, String> headers, byte[] body ){
        this.headers = headers;
        this.body = body;
    }

    public byte[] getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
