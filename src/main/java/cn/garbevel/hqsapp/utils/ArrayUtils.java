package cn.garbevel.hqsapp.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.talmevo.common.base.BaseApplication;

/**
 * Array checks, and opening a link outside the app (the browser, or the app that handles it).
 */
public class ArrayUtils {

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Opens the url with the app that handles it; started from the application context, so it
     * runs in a new task. Nothing happens when the url is empty or no app can open it.
     */
    public static void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            BaseApplication.getInstance().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
