package cn.zenbedex.android.probe.core;

import cn.zenbedex.android.probe.model.Store;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The two forms DeviceInfo encodes the report in, and the data given to the native step for each.
 */
public class ReportForm {
    public static final String KEY_ENCODED = "encoded";
    public static final String KEY_RAW = "raw";

    // The store's entries with the form and the supplier's extra entries.
    public static JSONObject buildData(Store store, String key, List list) throws JSONException {
        JSONObject data = store.toJson();
        data.put("form", key);
        data.put("extra", new JSONArray(list));
        return data;
    }
}
