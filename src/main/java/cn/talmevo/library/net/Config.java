package cn.talmevo.library.net;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * Process-wide settings of the network library.
 */
public class Config {
    public static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain; charset=utf-8");
    /**
     * Device black-box values sent in the td-black-box and shumeng-did headers.
     */
    public static String BLACK_BOX = "";
    public static String SHUMENG_BLACK_BOX = "";

    /**
     * While true, a failed request is retried once after the connection pool is cleared.
     */
    private static boolean ipv4 = true;
    private static List<String> signHost;
    private static final Map<String, String> publicHead = new HashMap<>();

    public static boolean isIPV4() {
        return ipv4;
    }

    public static void setIPV4(boolean isIpv4) {
        ipv4 = isIpv4;
    }

    public static List<String> getSignHost() {
        return signHost;
    }

    static void setSignHost(List<String> hosts) {
        signHost = hosts;
    }

    /**
     * Headers added to every request.
     */
    public static Map<String, String> getPublicHead() {
        return publicHead;
    }
}
