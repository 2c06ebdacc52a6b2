package cn.zenbedex.android.shell.common;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The probe's own error reports: each goes to the log under its code.
 */
public class ErrorReporter {
    static final String TAG = "zenbedex";

    public static void report(int code, String detail) {
        Log.w(TAG, code + ": " + detail);
    }

    public static void report(int code, JSONObject detail) {
        report(code, String.valueOf(detail));
    }

    public static JSONObject toJson(Throwable error) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", error.getClass().getName());
            json.put("message", error.getMessage());
            json.put("stack", Log.getStackTraceString(error));
        } catch (JSONException ignored) {
        }
        return json;
    }
}
