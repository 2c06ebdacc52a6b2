/*
 * Sets up the status and navigation bars for an activity and measures the status bar. Each styling
 * method builds a fresh ImmersionBar chain for the given activity and applies it with init(). The
 * status bar height is read once from the platform's status_bar_height dimension through the
 * application instance. It is then cached in a static field that getStatusHeight and
 * setStatueHeight share.
 */
package cn.talmevo.common.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;

import cn.talmevo.common.base.BaseApplication;

import com.gyf.immersionbar.ImmersionBar;

@SuppressLint("InlinedApi")
public class SystemBarUtils {
    private static final String TAG = "SystemBarUtils";

    /**
     * Cached height in pixels, where -1 means not yet read; nothing resets it, so the first value
     * stored lasts for the life of the process.
     */
    private static int mStatusHeight = -1;

    @TargetApi(19)
    public static void setTranslucentStatus(Activity activity, boolean on) {
    }

    public static void tintSystemBar(Activity activity, int color) {

    }

    /**
     * Returns the cached height, or reads it from the platform resource. If the identifier lookup
     * returns 0 without throwing, the field stays -1, so -1 is returned and the next call tries
     * again.
     */
    public static int getStatusHeight() {
        // 已经获取到状态栏高度，直接返回
        if (mStatusHeight != -1) {
            return mStatusHeight;
        }

        try {
            Resources application = BaseApplication.getInstance().getResources();
            // 获得状态栏高度的资源ID
            int resourceId = application.getIdentifier("status_bar_height", "dimen", "android");

            // 获得状态栏高度
            if (resourceId > 0) {
                // getDimensionPixelOffset truncates the dimension to whole pixels rather than
                // rounding.
                mStatusHeight = BaseApplication.getInstance().getResources().getDimensionPixelOffset(resourceId);
            }
        } catch (Exception e) {
            // 默认设置的是20dp
            mStatusHeight = Util.dpToPx(BaseApplication.getInstance(), 20);
        }

        return mStatusHeight;
    }

    public static void setStatueHeight(Context context, View statueHeight) {
        if (statueHeight == null || context == null) {
            return;
        }

        // Below KitKat the view keeps whatever height it already had.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        int statusHeight = getStatusHeight();

        // The view must already carry layout params, for example by having been inflated into a
        // parent, because their height is overwritten in place and then reapplied.
        ViewGroup.LayoutParams params = statueHeight.getLayoutParams();
        params.height = statusHeight;
        statueHeight.setLayoutParams(params);
    }

    public static void setStatusBarTransparent(Activity activity, boolean isDarkFont) {
        // fitsSystemWindows(false) lets content draw under the transparent bar, so the layout must
        // reserve that space itself, for example through setStatueHeight or titleBar.
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(isDarkFont).fitsSystemWindows(false).init();
    }

    public static void setStatusBarTransparent(Activity activity, boolean isDarkFont, int mode) {
        // The mode value is passed unchanged to ImmersionBar's keyboard handling, which is
        // switched on here.
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(isDarkFont)
                .keyboardEnable(true, mode).fitsSystemWindows(false).init();
    }

    public static void setStatusBarColor(Activity activity, int colorId, boolean isDarkFont) {
        // Unlike the transparent variants, fitsSystemWindows(true) makes the content start below
        // the colored bar.
        ImmersionBar.with(activity).statusBarColor(colorId).statusBarDarkFont(isDarkFont, 0.2f).fitsSystemWindows(true).init();
    }

    public static void setStatusBarColor(Activity activity, String colorId, boolean isDarkFont) {
        // Same chain as the resource-id overload, but the color is given as a string that
        // ImmersionBar parses.
        ImmersionBar.with(activity).statusBarColor(colorId).statusBarDarkFont(isDarkFont, 0.2f).fitsSystemWindows(true).init();
    }

    public static void setStatusBarDefault(Activity activity) {
        ImmersionBar.with(activity).statusBarColor(android.R.color.white).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
    }

    public static void fitSystemWindow(Activity activity, boolean fitSystemWindows, @ColorRes int colorId) {
        ImmersionBar.with(activity).fitsSystemWindows(fitSystemWindows, colorId).init();
    }

    public static int getNavigationBarHeight(Activity activity) {
        // Reports 0 when the navigation bar sits at the side instead of the bottom, so callers
        // only pad the bottom for a bar that is actually there.
        if (!ImmersionBar.isNavigationAtBottom(activity)) {
            return 0;
        }
        return ImmersionBar.getNavigationBarHeight(activity);
    }

    public static void titleBar(Activity activity, View view) {
        ImmersionBar.with(activity).titleBar(view).init();
    }
}
