package cn.garbevel.hqsapp.utils;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import cn.garbevel.hqsapp.widget.dialog.WeChatLoginDialog;

/**
 * Starts the login: the WeChat login dialog, which closes itself once the login has refreshed the
 * user states.
 */
public class LoginUtils {

    /**
     * @param sourcePage the page the login starts from
     * @param autoCheck  whether back and outside taps may close the dialog
     */
    public static void startLogin(Context context, LifecycleOwner lifecycleOwner, String sourcePage, boolean autoCheck) {
        new WeChatLoginDialog(context, lifecycleOwner, sourcePage, autoCheck).onShow();
    }
}
