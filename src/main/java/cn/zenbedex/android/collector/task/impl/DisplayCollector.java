package cn.zenbedex.android.collector.task.impl;

import android.content.Context;
import android.util.DisplayMetrics;
import org.json.JSONObject;

import cn.zenbedex.android.collector.Callback;
import cn.zenbedex.android.collector.task.Task;

/** Screen size in pixels and density. */
public class DisplayCollector extends Task {
    public DisplayCollector(Context context, Callback callback) {
        super(context, callback);
    }

    @Override
    protected JSONObject collect() throws Exception {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new JSONObject().put("width", dm.widthPixels).put("height", dm.heightPixels).put("dpi", dm.densityDpi);
    }
}
