package cn.zenbedex.android.collector.task.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import org.json.JSONObject;

import cn.zenbedex.android.collector.Callback;
import cn.zenbedex.android.collector.task.Task;

/** The active network's type and whether it is connected. */
public class NetworkCollector extends Task {
    public NetworkCollector(Context context, Callback callback) {
        super(context, callback);
    }

    @Override
    protected JSONObject collect() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return new JSONObject().put("type", info == null ? "NONE" : info.getTypeName()).put("connected", info != null && info.isConnected());
    }
}
