/*
 * Stores login credentials in MMKV and copies token and x_token_id into the network library so
 * that requests carry them; it also keeps the current user's profile in a static field held only
 * in memory. saveUserInfo, saveToken and saveXTokenId write to both places, clearUser resets them,
 * and isLoggedIn reads only from storage.
 */
package cn.garbevel.hqsapp.me.session;

import android.text.TextUtils;

import cn.garbevel.hqsapp.discover.bean.UserDataBean;
import cn.garbevel.hqsapp.me.bean.WxLoginBean;
import cn.lanvabex.lib.collect.CollectManager;
import cn.talmevo.library.net.NetLibary;

import app.storage.MmkvHelper;

/**
 * 用户会话：登录信息(token、x_token_id、mid)的读写与当前用户数据的内存缓存
 */

public class UserSession {
    /**
     * Held only in memory, so it is gone when the process ends, unlike the stored credentials.
     */
    private static UserDataBean.DataBean currentUser;

    /**
     * Null input is ignored and earlier credentials stay in place; the mid also becomes the
     * collection session id.
     */
    public static void saveUserInfo(WxLoginBean.UserInfo userInfo) {
        if (userInfo != null) {
            NetLibary.setUserToken(userInfo.getToken());
            NetLibary.setX_token_id(userInfo.getX_token_id());
            MmkvHelper.encodeValue("userinfo_token", userInfo.getToken());
            MmkvHelper.encodeValue("userinfo_mid_l", userInfo.getMid());
            MmkvHelper.encodeValue("userinfo_x_token_id", userInfo.getX_token_id());
            MmkvHelper.encodeValue("userinfo_r_mid", userInfo.getR_mid());
            CollectManager.setSessionId(userInfo.getMid());
        }

    }

    public static void saveXTokenId(String xTokenId) {
        MmkvHelper.encodeValue("userinfo_x_token_id", xTokenId);
        NetLibary.setX_token_id(xTokenId);
    }

    public static String getToken() {
        return MmkvHelper.getString("userinfo_token");
    }

    public static String getXTokenId() {
        return MmkvHelper.getString("userinfo_x_token_id");
    }

    /**
     * Logged-in state depends only on the stored token being non-empty, not on whether currentUser
     * is set.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public static UserDataBean.DataBean getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(UserDataBean.DataBean currentUser) {
        UserSession.currentUser = currentUser;
    }

    /**
     * Stored token and x_token_id are overwritten with empty strings, so isLoggedIn then returns
     * false; the stored mid and r_mid are left alone, so getMid still returns the last value.
     */
    public static void clearUser() {
        NetLibary.setUserToken("");
        NetLibary.setX_token_id("");
        MmkvHelper.encodeValue("userinfo_token", "");
        MmkvHelper.encodeValue("userinfo_x_token_id", "");
        currentUser = null;
        CollectManager.setSessionId(0);
    }

    public static void saveToken(String token) {
        MmkvHelper.encodeValue("userinfo_token", token);
        NetLibary.setUserToken(token);
    }

    public static long getMid() {
        return MmkvHelper.getLong("userinfo_mid_l");
    }


}
