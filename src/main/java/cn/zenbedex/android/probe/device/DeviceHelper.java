package cn.zenbedex.android.probe.device;

import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.zenbedex.android.bugly.appinfo.AppInfo;
import cn.zenbedex.android.bugly.util.NetworkUtils;
import cn.zenbedex.android.collector.DataCollector;
import cn.zenbedex.android.probe.util.StringHelper;

import org.json.JSONObject;

import java.io.File;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The Android reads behind DeviceInfo's static helpers. A read that is refused, unsupported or
 * given a null manager gives null (false or 0 for primitives) instead of throwing, except the
 * serial number, whose caller handles the exception.
 */
final class DeviceHelper {
    /** The context DeviceInfo was built with, for the reads that take none. */
    static Context context;

    private interface Read<T> {
        T read() throws Throwable;
    }

    private static <T> T safe(Read<T> read) {
        try {
            return read.read();
        } catch (Throwable e) {
            return null;
        }
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static List<Sensor> sensors() {
        return ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getSensorList(Sensor.TYPE_ALL);
    }

    private static PackageInfo packageInfo(Context context, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
    }

    static String getSerialNumber() throws Throwable {
        return Build.getSerial();
    }

    static String getMacAddress() {
        return safe(() -> StringHelper.bytesToHex(NetworkInterface.getByName("wlan0").getHardwareAddress()));
    }

    static String getBluetoothAddress() {
        return safe(() -> BluetoothAdapter.getDefaultAdapter().getAddress());
    }

    static String getBuildSerial() {
        return Build.SERIAL;
    }

    static String getNetworkType(Context context) {
        return NetworkUtils.getNetworkType();
    }

    static String getDeviceId() {
        return Build.DEVICE;
    }

    static String getHardwareId() {
        return Build.HARDWARE;
    }

    static long getInstallTime(Context context) {
        Long time = safe(() -> packageInfo(context, 0).firstInstallTime);
        return time == null ? 0L : time;
    }

    static String getCpuInfo() {
        return String.valueOf(Runtime.getRuntime().availableProcessors());
    }

    static String getKernelVersion() {
        return System.getProperty("os.version");
    }

    static String getAndroidId() {
        return safe(() -> Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    static String getSimSerial() {
        return safe(() -> telephony(context).getSimSerialNumber());
    }

    static boolean isRooted() {
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    static String getBuildModel() {
        return Build.MODEL;
    }

    static String getBuildBrand() {
        return Build.BRAND;
    }

    static int getSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    static Integer getSensorCount() {
        return safe(() -> sensors().size());
    }

    static String getSensorList() {
        return safe(() -> {
            StringBuilder names = new StringBuilder();
            for (Sensor sensor : sensors()) {
                names.append(names.length() == 0 ? "" : ",").append(sensor.getName());
            }
            return names.toString();
        });
    }

    static String getSensorMap() {
        return safe(() -> {
            JSONObject map = new JSONObject();
            for (Sensor sensor : sensors()) {
                map.put(String.valueOf(sensor.getType()), sensor.getVendor());
            }
            return map.toString();
        });
    }

    static String getLocale() {
        return Locale.getDefault().toString();
    }

    static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    static String getBatteryInfo() {
        return safe(() -> String.valueOf(((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE))
                .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)));
    }

    static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    static String getDisplayMetrics() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.densityDpi;
    }

    static String getMemoryInfo() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() + "/" + runtime.maxMemory();
    }

    static String getStorageInfo() {
        return safe(() -> {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return stat.getAvailableBytes() + "/" + stat.getTotalBytes();
        });
    }

    static String getProcessInfo(Context context) {
        return context.getApplicationInfo().processName;
    }

    static String getWifiInfo(Context context) {
        return safe(() -> String.valueOf(wifi(context).getConnectionInfo().getLinkSpeed()));
    }

    static String getNetworkOperator(Context context) {
        return safe(() -> telephony(context).getNetworkOperator());
    }

    static String getSimOperator(Context context) {
        return safe(() -> telephony(context).getSimOperator());
    }

    static Integer getPhoneType(Context context) {
        return safe(() -> telephony(context).getPhoneType());
    }

    static String getSubscriberId() {
        return safe(() -> telephony(context).getSubscriberId());
    }

    static String getVoiceMailNumber(Context context) {
        return safe(() -> telephony(context).getVoiceMailNumber());
    }

    static String getLine1Number() {
        return safe(() -> telephony(context).getLine1Number());
    }

    static boolean isSensorAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
    }

    static String getPlayServicesId() {
        return safe(() -> String.valueOf(context.getPackageManager().getPackageInfo("com.google.android.gms", 0).getLongVersionCode()));
    }

    static String getVersionName(Context context) {
        return safe(() -> packageInfo(context, 0).versionName);
    }

    static String getVersionCode(Context context) {
        return safe(() -> String.valueOf(packageInfo(context, 0).getLongVersionCode()));
    }

    static String getSignature(Context context) {
        return safe(() -> StringHelper.bytesToHex(MessageDigest.getInstance("SHA-1")
                .digest(packageInfo(context, PackageManager.GET_SIGNATURES).signatures[0].toByteArray())));
    }

    static String getStatusBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return String.valueOf(id == 0 ? 0 : resources.getDimensionPixelSize(id));
    }

    static String getCpuAbi(Context context) {
        return AppInfo.getCpuAbi();
    }

    static String getRadioInfo() {
        return Build.getRadioVersion();
    }

    static String getDeviceKey(Context context) {
        return DeviceIdStore.getInstance().getId(context);
    }

    static String getWifiMac(Context context) {
        return safe(() -> wifi(context).getConnectionInfo().getMacAddress());
    }

    static String getWifiSsid(Context context) {
        return safe(() -> wifi(context).getConnectionInfo().getSSID());
    }

    static String getBuildType(Context context) {
        return Build.TYPE;
    }

    static String getOsName(Context context) {
        return "Android " + Build.VERSION.RELEASE;
    }

    static String getHostName(Context context) {
        return Build.HOST;
    }

    static String getUserAgent(Context context) {
        return System.getProperty("http.agent");
    }

    static String getSensorInfo(Context context) {
        return safe(() -> ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER).getName());
    }

    static String getLocationInfo(Context context) {
        return safe(() -> String.valueOf(((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getProviders(true)));
    }

    static String getBluetoothName(Context context) {
        return safe(() -> Settings.Secure.getString(context.getContentResolver(), "bluetooth_name"));
    }

    static String getAccountList(Context context) {
        return safe(() -> String.valueOf(AccountManager.get(context).getAccounts().length));
    }

    static boolean checkNetworkState(Context context) {
        return Boolean.TRUE.equals(safe(() -> wifi(context).isWifiEnabled()));
    }

    static String getTelephonyState(Context context) {
        return safe(() -> String.valueOf(telephony(context).getSimState()));
    }

    static String getDisplayInfo(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().density);
    }

    static String getWifiBssid(Context context, WifiManager manager) {
        return safe(() -> manager.getConnectionInfo().getBSSID());
    }

    static Integer getWifiState(Context context, WifiManager manager) {
        return safe(() -> manager.getWifiState());
    }

    static String getMemoryClass(Context context, ActivityManager manager) {
        return safe(() -> String.valueOf(manager.getMemoryClass()));
    }

    static String getSimOperatorName(Context context, TelephonyManager manager) {
        return safe(() -> manager.getSimOperatorName());
    }

    static String getNetworkCountryIso(Context context, TelephonyManager manager) {
        return safe(() -> manager.getNetworkCountryIso());
    }

    // The number of enabled location providers; 0 without a manager.
    static int getEnabledProviderCount(Context context, LocationManager manager) {
        Integer count = safe(() -> manager.getProviders(true).size());
        return count == null ? 0 : count;
    }

    static String getNetworkOperatorName(Context context, TelephonyManager manager) {
        return safe(() -> manager.getNetworkOperatorName());
    }

    // The Wi-Fi IP address in dotted form.
    static String getWifiIpAddress(Context context, WifiManager manager) {
        return safe(() -> StringHelper.intToIp(manager.getConnectionInfo().getIpAddress()));
    }

    static String getNetworkTypeAndWifiEnabled(Context context, ConnectivityManager manager, WifiManager wifi) {
        return safe(() -> getActiveNetworkType(context, manager) + "/" + wifi.isWifiEnabled());
    }

    static String getActiveNetworkType(Context context, ConnectivityManager manager) {
        return safe(() -> {
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info == null ? "none" : info.getTypeName();
        });
    }

    static String getSensorCountAndRotation(Context context, SensorManager manager, WindowManager window) {
        return safe(() -> manager.getSensorList(Sensor.TYPE_ALL).size() + "/" + window.getDefaultDisplay().getRotation());
    }

    static String getAllProviders(Context context, LocationManager manager) {
        return safe(() -> String.valueOf(manager.getAllProviders()));
    }

    static String getWifiNetworkAndSimState(Context context, WifiManager manager, ConnectivityManager connectivity, TelephonyManager telephony) {
        return getWifiState(context, manager) + "/" + getActiveNetworkType(context, connectivity) + "/" + safe(() -> telephony.getSimState());
    }

    static String getCollectorReport(DataCollector collector) {
        return safe(() -> collector.getReport().build().toString());
    }
}
