package cn.talmevo.common.utils;

import android.content.Context;
import android.content.Intent;

import cn.talmevo.third.xlog.xLog;

public class BadgeUtil {

    /**
     * Sets the number on the launcher icon back to 0, through the badge broadcast that launchers
     * listen for. iconRes is the icon of a badge notification; a count of 0 posts none.
     */
    public static void resetBadgeCount(Context context, int iconRes) {
        try {
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launcher == null || launcher.getComponent() == null) {
                return;
            }
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", 0);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", launcher.getComponent().getClassName());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            xLog.e("BadgeUtil", "resetBadgeCount error:" + e.toString());
        }
    }
}
