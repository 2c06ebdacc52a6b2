package cn.talmevo.library.net.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digests and HMACs for the request headers. The HMAC secrets are placeholders: no real secret is
 * in this tree.
 */
public class StringEncrypt {
    private static final String HMAC_SECRET = "YOUR_HMAC_SECRET";
    private static final String LOG_HMAC_SECRET = "YOUR_LOG_HMAC_SECRET";

    /**
     * MD5, as lowercase hex.
     */
    public static String simpleEncrypt(String str) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * SHA-256, Base64 encoded (the Digest header's form).
     */
    public static String Encrypt(String str) {
        try {
            return base64(MessageDigest.getInstance("SHA-256").digest(str.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String sign_sha256(String str) {
        return hmac("HmacSHA256", LOG_HMAC_SECRET, str);
    }

    public static String hmac_sha1(String str) {
        return hmac("HmacSHA1", HMAC_SECRET, str);
    }

    private static String hmac(String algorithm, String secret, String str) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), algorithm));
            return base64(mac.doFinal(str.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
