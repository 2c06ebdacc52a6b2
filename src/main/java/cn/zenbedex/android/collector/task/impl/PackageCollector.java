package cn.zenbedex.android.collector.task.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import org.json.JSONObject;

import cn.zenbedex.android.collector.Callback;
import cn.zenbedex.android.collector.task.Task;

/** The app's package name, version and first install time. */
public class PackageCollector extends Task {
    public PackageCollector(Context context, Callback callback) {
        super(context, callback);
    }

    @Override
    protected JSONObject collect() throws Exception {
        PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return new JSONObject().put("package", pi.packageName).put("version", pi.versionName).put("installed", pi.firstInstallTime);
    }
}
