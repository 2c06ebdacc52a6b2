package cn.zenbedex.android.collector.task;

import android.content.Context;

import org.json.JSONObject;

import cn.zenbedex.android.collector.Callback;

/**
 * One part of the device report; run() reads it through the Android APIs into a JSON object.
 * A task whose read fails keeps no result.
 */
public abstract class Task {
    protected final Context context;
    protected final Callback callback;
    private JSONObject result;

    protected Task(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    protected abstract JSONObject collect() throws Exception;

    public boolean isEnabled() {
        return true;
    }

    public void run() {
        if (!isEnabled()) return;
        try {
            result = collect();
        } catch (Exception e) {
            result = null;
        }
    }

    public JSONObject getResult() {
        return result;
    }
}
