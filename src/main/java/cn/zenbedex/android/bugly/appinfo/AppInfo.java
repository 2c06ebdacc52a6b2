/*
 * Keeps the app's and SDK's identity in static fields that init fills once from a Context and that
 * the static getters then read. Until init runs, every string getter returns an empty string. It
 * also reports the device's CPU ABIs and a product type derived from the SDK name.
 */
package cn.zenbedex.android.bugly.appinfo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;

public class AppInfo {
    private static String sdkName = "";

    private static String packageName = "";

    private static String sdkVersion = "";

    private static String versionName = "";

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static void init(Context context, String sdkName, String sdkVersion) {
        AppInfo.sdkVersion = sdkVersion;
        AppInfo.sdkName = sdkName;
        packageName = context.getPackageName();
        try {
            // If the lookup fails, versionName keeps its previous value (empty before the first
            // init), and only the stack trace is printed.
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getSdkName() {
        return sdkName;
    }

    public static boolean isSdkMatchingPackage() {
        // True only when sdkName is non-empty and equals the package name taken from the Context.
        return !TextUtils.isEmpty(sdkName) && sdkName.equals(packageName);
    }

    public static String getCpuAbi() {
        // From API 21, lists every supported ABI; older devices report only the primary and
        // secondary ABI.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Arrays.toString(Build.SUPPORTED_ABIS) : Arrays.toString(new String[] {Build.CPU_ABI, Build.CPU_ABI2});
    }

    public static String getAppName() {
        return packageName;
    }

    public static String getAppVersion() {
        return versionName;
    }

    public static int getProductType() {
        // Returns 1 when the SDK name matches the package name, otherwise 2.
        return isSdkMatchingPackage() ? 1 : 2;
    }
}
