package cn.zenbedex.android.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The probe's key-value store: one private preferences file; values keep the type of the default.
 */
public class PrefsStore {
    private static final String NAME = "zenbedex_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static Object getValue(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        return sp.getString(key, (String) defaultValue);
    }

    public static void setValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, value == null ? null : String.valueOf(value));
        editor.apply();
    }
}
