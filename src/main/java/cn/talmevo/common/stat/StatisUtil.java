/*
 * Sends launch events through CollectManager.trackEventImpl under the event name "launch" with a
 * string map holding page and type. sendLaunch builds a StatisBean and StatisLaunchBean first and
 * copies their values into the map. sendAppLaunch sends a fixed pair, and only when
 * CollectManager.enabled is set. Both methods catch any exception and log it through xLog.
 */
package cn.talmevo.common.stat;

import cn.talmevo.common.bean.StatisBean;
import cn.talmevo.common.bean.StatisLaunchBean;
import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.lib.collect.CollectManager;

import java.util.HashMap;

public class StatisUtil {

    public static void sendLaunch(boolean isFirstOpen) {
        try {
            StatisBean bean = new StatisBean();
            bean.setAc("launch");
            StatisLaunchBean eventBase = new StatisLaunchBean("mainPage");
            // For example, isFirstOpen true sends page "mainPage" with type "cold", and false
            // sends type "hot".
            if (isFirstOpen) {
                eventBase.setType("cold");
            } else {
                eventBase.setType("hot");
            }
            bean.setData(eventBase);
            // A capacity of 20 only presizes the map; just two entries go into it.
            HashMap<String, String> eventMap = new HashMap<String, String>(20);
            eventMap.put("page", eventBase.getPage());
            eventMap.put("type", eventBase.getType());
            // Only the action string and the map reach the collector; the bean's timestamp and
            // object graph are not passed.
            CollectManager.trackEventImpl(bean.getAc(), eventMap, null, true);
        } catch (Exception e) {
            xLog.e("StatisUtil", "lunch" + e.toString());
        }
    }

    public static void sendAppLaunch() {
        try {
            // When collection is disabled nothing is sent; when it is enabled, debug mode is set
            // off on each call.
            if (CollectManager.enabled) {
                CollectManager.setDebug(false);

                HashMap<String, String> eventMap = new HashMap<String, String>(20);
                eventMap.put("page", "recommend");
                eventMap.put("type", "cold");
                CollectManager.trackEventImpl("launch", eventMap, null, true);
            }
        } catch (Exception e) {
            xLog.e("StatisUtil", "launchApp" + e.toString());
        }
    }

}
