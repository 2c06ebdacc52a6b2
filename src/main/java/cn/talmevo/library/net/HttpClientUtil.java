package cn.talmevo.library.net;

import cn.talmevo.library.net.callbacks.CleanConnectCallback;
import cn.talmevo.library.net.dns.XngDns;
import cn.talmevo.library.net.interceptor.HeadInterceptor;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient all tasks share: public and signing headers, and the DNS with fallback.
 */
public class HttpClientUtil {
    private static OkHttpClient httpClient;

    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .addInterceptor(new HeadInterceptor())
                    .dns(new XngDns())
                    .build();
        }
        return httpClient;
    }

    /**
     * Closes the pooled connections, so the next call connects and resolves its host again.
     */
    public static void cleanConnectPool(CleanConnectCallback callback) {
        boolean success = true;
        try {
            getHttpClient().connectionPool().evictAll();
        } catch (Exception e) {
            success = false;
        }
        callback.cleanFinish(success);
    }
}
