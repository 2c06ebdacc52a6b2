package cn.zenbedex.android.collector.task.impl;

import android.content.Context;
import android.os.StatFs;
import org.json.JSONObject;

import cn.zenbedex.android.collector.Callback;
import cn.zenbedex.android.collector.task.Task;

/** Total and free bytes of the app's data volume. */
public class StorageCollector extends Task {
    public StorageCollector(Context context, Callback callback) {
        super(context, callback);
    }

    @Override
    protected JSONObject collect() throws Exception {
        StatFs fs = new StatFs(context.getFilesDir().getAbsolutePath());
        return new JSONObject().put("total", fs.getTotalBytes()).put("free", fs.getAvailableBytes());
    }
}
