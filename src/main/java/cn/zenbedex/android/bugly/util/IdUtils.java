package cn.zenbedex.android.bugly.util;

import java.security.MessageDigest;

/**
 * The crash report's device id: the MD5 of the build fingerprint in hex ("" when there is none).
 */
public class IdUtils {
    public static String getBuglyId(String fingerprint) {
        if (fingerprint == null) return "";
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(fingerprint.getBytes("utf-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
