package cn.zenbedex.android.collector.task.impl;

import android.content.Context;
import android.os.Build;
import org.json.JSONObject;

import cn.zenbedex.android.collector.Callback;
import cn.zenbedex.android.collector.task.Task;

/** Maker, brand, model and hardware. */
public class DeviceCollector extends Task {
    public DeviceCollector(Context context, Callback callback) {
        super(context, callback);
    }

    @Override
    protected JSONObject collect() throws Exception {
        return new JSONObject().put("manufacturer", Build.MANUFACTURER).put("brand", Build.BRAND).put("model", Build.MODEL).put("hardware", Build.HARDWARE);
    }
}
