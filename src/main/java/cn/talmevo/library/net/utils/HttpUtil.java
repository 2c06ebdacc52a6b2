package cn.talmevo.library.net.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * Query strings and the sign of the sign parameters.
 */
public class HttpUtil {
    private static final String APP_SIGN_KEY = "YOUR_APP_SIGN_KEY";

    /**
     * "k1=v1&k2=v2" in the map's order; values are URL-encoded when encode is true.
     */
    public static String sortParam(boolean encode, Map<String, Object> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            String value = String.valueOf(entry.getValue());
            builder.append(entry.getKey()).append('=').append(encode ? Util.URLEncode(value) : value);
        }
        return builder.toString();
    }

    /**
     * The params as an encoded query string; empty when there are none.
     */
    public static String extParamToUri(Map<String, Object> params) {
        return params == null || params.isEmpty() ? "" : sortParam(true, params);
    }

    /**
     * MD5 of the sorted params with the app's sign key (a placeholder here).
     */
    public static String buildAppParamSign(String sortedParams) {
        return TextUtils.isEmpty(sortedParams) ? "" : StringEncrypt.simpleEncrypt(sortedParams + APP_SIGN_KEY);
    }
}
