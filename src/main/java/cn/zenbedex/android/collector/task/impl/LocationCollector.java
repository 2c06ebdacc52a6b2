package cn.zenbedex.android.collector.task.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;
import org.json.JSONObject;

import cn.zenbedex.android.collector.Callback;
import cn.zenbedex.android.collector.task.Task;

/** The last known position; enabled only when the app holds a location permission. */
public class LocationCollector extends Task {
    public LocationCollector(Context context, Callback callback) {
        super(context, callback);
    }

    @Override
    public boolean isEnabled() {
        return context.checkPermission("android.permission.ACCESS_FINE_LOCATION", Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission("android.permission.ACCESS_COARSE_LOCATION", Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected JSONObject collect() throws Exception {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best == null ? null : new JSONObject().put("lat", best.getLatitude()).put("lng", best.getLongitude());
    }
}
