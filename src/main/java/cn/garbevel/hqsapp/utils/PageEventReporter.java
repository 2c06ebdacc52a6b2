/*
 * Reports a named analytics event with page, optional from_page, type and name parameters plus an
 * extra map. Any exception is logged and swallowed.
 */
package cn.garbevel.hqsapp.utils;

import android.text.TextUtils;

import cn.lanvabex.lib.collect.CollectManager;
import cn.talmevo.third.xlog.xLog;

import java.util.HashMap;

public class PageEventReporter {

    /**
     * @param eventName 事件协议名称
     * @param page      页面来源（page=？）
     * @param fromPage  来源页面（from_page=？）
     * @param type      类型（type=？）
     * @param name      事件名称（name=？）
     * @param extra     事件的额外信息
     */
    public static void report(String eventName, String page, String fromPage, String type, String name, HashMap extra) {
        try {
            HashMap<String, String> eventMap = new HashMap<>(10);
            eventMap.put("page", page);
            // from_page is left out entirely when fromPage is null or empty. page, type and name
            // are always put, even when they are null.
            if (!TextUtils.isEmpty(fromPage)) {
                eventMap.put("from_page", fromPage);
            }
            eventMap.put("type", type);
            eventMap.put("name", name);
            // The extra map goes to CollectManager untouched, beside the built parameters.
            CollectManager.trackEventExtra(eventName, eventMap, extra);
        } catch (Exception e) {
            xLog.e("LoginStatisticsUtil", "onCollect" + e.toString());
        }
    }
}
