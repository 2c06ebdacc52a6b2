/*
 * Stand-in for OkGo's GetRequest (com.lzy.okgo, not served): a GET of one url, which OkServer's
 * download task (e.d.b.d.b_2) runs with okhttp. T is the type the real request converts to.
 */
package com.lzy.okgo.request;

public class GetRequest<T> {
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
