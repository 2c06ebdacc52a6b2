/*
 * Tells whether the device has a connected network, checking first that the app holds the
 * permission needed to ask.
 */
package cn.lanvabex.lib.collect.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * Any exception, such as one from a null context, makes the result false.
     */
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 检测网络是否可用
     *
     * @return 网络可用为true，否则为false
     */
    public static boolean isConnected(Context context) {

        // Without ACCESS_NETWORK_STATE the method reports no network instead of querying
        // ConnectivityManager.
        if (!checkPermission(context, "android.permission.ACCESS_NETWORK_STATE")) return false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and is connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
