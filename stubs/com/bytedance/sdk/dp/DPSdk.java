/*
 * Stand-in for the ByteDance content SDK's DPSdk (com.bytedance.sdk.dp), which is not served.
 * init reads the settings file from the app's assets (a JSON object with an "init" object) and,
 * as the real SDK needs its server, a connected network; it tells the init listener the result
 * on the main thread. The factory's draw feed is DPDrawFragment: generated quiz items, no media.
 */
package com.bytedance.sdk.dp;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class DPSdk {
    private static volatile boolean started;

    private DPSdk() {
    }

    public static void init(Application application, String settingFile, DPSdkConfig config) {
        String error = check(application, settingFile);
        started = error == null;
        if (config.initListener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    config.initListener.onInitComplete(error == null, error == null ? "success" : error));
        }
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDPWidgetFactory factory() {
        return DPDrawWidget::new;
    }

    private static String check(Context context, String settingFile) {
        try (InputStream in = context.getAssets().open(settingFile)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            if (new JSONObject(out.toString("UTF-8")).optJSONObject("init") == null) {
                return "setting file has no init";
            }
        } catch (Exception e) {
            return "setting file " + settingFile + ": " + e;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "network unavailable";
        }
        return null;
    }
}
