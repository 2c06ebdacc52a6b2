package cn.zenbedex.android.bugly.util;

import java.io.Closeable;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The crash report's network type, read from the interfaces that are up (wlan: WIFI, rmnet/ccmni:
 * MOBILE, else ETHERNET, none: NONE), and a quiet close.
 */
public class NetworkUtils {
    public static String getNetworkType() {
        String type = "NONE";
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) continue;
                String name = ni.getName();
                if (name.startsWith("wlan")) return "WIFI";
                type = name.startsWith("rmnet") || name.startsWith("ccmni") ? "MOBILE" : "ETHERNET";
            }
        } catch (Exception e) {
            return "UNKNOWN";
        }
        return type;
    }

    public static void closeStream(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
