package cn.talmevo.library.net.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.storage.MmkvHelper;
import cn.talmevo.library.net.NetLibary;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Request helpers of the network library: the public "log" parameter, the user agent, ids and
 * formats.
 */
public class Util {
    private static final String SESSION_ID = UUID.randomUUID().toString();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static JSONObject publicParam;
    private static boolean needRefreshParam;

    public static String getCurrentTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String packUserAgent() {
        return "hqsapp/" + getAppVersionName() + " (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /**
     * The public parameters every request sends as "log": built once and again after
     * setNeedRefreshParam(true) (a new oaid, another network type). Each call gets its own copy, so a
     * request's page or ext stays in that request.
     */
    public static synchronized JSONObject getPublicParam() {
        try {
            if (publicParam == null || needRefreshParam) {
                needRefreshParam = false;
                JSONObject param = new JSONObject();
                param.put("v", getAppVersionName());
                param.put("channel", NetLibary.getChannel());
                param.put("oa_id", NetLibary.getOaid());
                param.put("session_id", SESSION_ID);
                param.put("device", getDevicesModel());
                param.put("os", "Android " + Build.VERSION.RELEASE);
                param.put("net", NetworkUtil.getNetworkType());
                publicParam = param;
            }
            return new JSONObject(publicParam.toString());
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static synchronized void setNeedRefreshParam(boolean needRefresh) {
        needRefreshParam = needRefresh;
    }

    public static String URLEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    public static String mapToJson(Map map) {
        return new Gson().toJson(map);
    }

    /**
     * A random 64-bit number as 16 hex digits.
     */
    public static String get64Long() {
        return String.format("%016x", RANDOM.nextLong());
    }

    /**
     * Now as an HTTP date, e.g. "Tue, 15 Nov 1994 08:12:31 GMT".
     */
    public static String getRFC1123() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }

    public static String getSessiId() {
        return SESSION_ID;
    }

    public static String getDevicesModel() {
        return Build.MODEL;
    }

    /**
     * Width x height in pixels, e.g. "1080x1920".
     */
    public static String getScreenSize() {
        DisplayMetrics metrics = NetLibary.getInstance().getContext().getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /**
     * Empty where the system does not give it to apps.
     */
    public static String getIMEI(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getAppVersionName() {
        try {
            Context context = NetLibary.getInstance().getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "1.0.0";
        }
    }

    /**
     * An id made for this install on first use and kept in MMKV.
     */
    public static synchronized String getDevicesId() {
        String id = MmkvHelper.getString("net_devices_id");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            MmkvHelper.encodeValue("net_devices_id", id);
        }
        return id;
    }
}
