package cn.zenbedex.android.probe.device;

import android.content.Context;

import cn.zenbedex.android.common.prefs.PrefsStore;
import cn.zenbedex.android.probe.PermissionConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The probe's settings as ProbeTask receives them: a JSON text whose part "1" holds values to
 * keep in the preferences and whose part "2" holds the switches of PermissionConfig.
 */
class ProbeSettings {

    static JSONObject fetch(int part, String settings) throws JSONException {
        return new JSONObject(settings).getJSONObject(String.valueOf(part));
    }

    static void store(Context context, JSONObject values) throws JSONException {
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            PrefsStore.setValue(context, key, values.get(key));
        }
    }

    // Switches the part leaves out keep their values.
    static void apply(Context context, JSONObject switches) {
        PermissionConfig.isSensorEnabled = switches.optBoolean("sensor", PermissionConfig.isSensorEnabled);
        PermissionConfig.isActivityEnabled = switches.optBoolean("activity", PermissionConfig.isActivityEnabled);
        PermissionConfig.groupIdDisabled = switches.optBoolean("groupIdDisabled", PermissionConfig.groupIdDisabled);
        PermissionConfig.isOperatorMode = switches.optBoolean("operator", PermissionConfig.isOperatorMode);
        PermissionConfig.customGroupId = switches.optString("groupId", PermissionConfig.customGroupId);
    }
}
