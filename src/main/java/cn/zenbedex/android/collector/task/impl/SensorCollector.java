package cn.zenbedex.android.collector.task.impl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import org.json.JSONArray;
import org.json.JSONObject;

import cn.zenbedex.android.collector.Callback;
import cn.zenbedex.android.collector.task.Task;

/** Names of the device's sensors. */
public class SensorCollector extends Task {
    public SensorCollector(Context context, Callback callback) {
        super(context, callback);
    }

    @Override
    protected JSONObject collect() throws Exception {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        JSONArray names = new JSONArray();
        if (sm != null) for (Sensor s : sm.getSensorList(Sensor.TYPE_ALL)) names.put(s.getName());
        return new JSONObject().put("sensors", names);
    }
}
