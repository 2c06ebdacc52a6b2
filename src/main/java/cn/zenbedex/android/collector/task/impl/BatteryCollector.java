package cn.zenbedex.android.collector.task.impl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import org.json.JSONObject;

import cn.zenbedex.android.collector.Callback;
import cn.zenbedex.android.collector.task.Task;

/** Battery level, scale and charge state from the sticky battery broadcast. */
public class BatteryCollector extends Task {
    public BatteryCollector(Context context, Callback callback) {
        super(context, callback);
    }

    @Override
    protected JSONObject collect() throws Exception {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) return null;
        return new JSONObject().put("level", battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1))
                .put("scale", battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1))
                .put("plugged", battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0));
    }
}
