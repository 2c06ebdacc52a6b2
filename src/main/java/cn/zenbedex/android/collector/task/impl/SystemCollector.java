package cn.zenbedex.android.collector.task.impl;

import android.content.Context;
import android.os.Build;
import org.json.JSONObject;

import cn.zenbedex.android.collector.Callback;
import cn.zenbedex.android.collector.task.Task;

/** Android release, API level and build fingerprint. */
public class SystemCollector extends Task {
    public SystemCollector(Context context, Callback callback) {
        super(context, callback);
    }

    @Override
    protected JSONObject collect() throws Exception {
        return new JSONObject().put("release", Build.VERSION.RELEASE).put("sdk", Build.VERSION.SDK_INT).put("fingerprint", Build.FINGERPRINT);
    }
}
