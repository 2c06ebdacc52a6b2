/*
 * Sends click and show analytics events through CollectManager, each with type, name and page
 * parameters. It also asks CollectManager for the A/B configuration of every rule listed in its
 * A/B map, so the experiment groups are reported.
 */
package cn.garbevel.hqsapp.utils;

import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.lib.collect.CollectManager;
import cn.lanvabex.lib.collect.model.AbTestListMode;

import java.util.HashMap;

public class EventTracker {

    /**
     * 事件点击
     *
     * @param type     类型（type=？）
     * @param name     事件名称（name=？）
     * @param fromPage 页面（page=？）
     */
    public static void trackClick(String type, String name, String fromPage) {
        // The keys type, name and page are the parameter names that go out with the event. A null
        // argument is stored as a null value, because HashMap accepts nulls.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("type", type);
        hashMap.put("name", name);
        hashMap.put("page", fromPage);
        CollectManager.trackEvent("click", hashMap);


    }


    /**
     * Same parameters as trackClick, but recorded under the show event name.
     */
    public static void trackShow(String type, String name, String fromPage) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("type", type);
        hashMap.put("name", name);
        hashMap.put("page", fromPage);
        CollectManager.trackEvent("show", hashMap);


    }

    /**
     * Calls getAbConfig for every rule in the rule-test list and then in levels 1 to 5, in that
     * order. Null lists are skipped. An exception stops the remaining lists and is only printed.
     */
    public static void trackAbTestConfig() {
        // A null map makes the first getter throw inside the try below, so the exception is caught
        // and printed and no rule is requested.
        AbTestListMode.ReportAbMap reportAbMap = CollectManager.getAbListMap();
        try {
            if (reportAbMap.getHqs_rule_test() != null) {
                // The whole map is logged once, then each rule is logged just before its request.
                xLog.d("getAdConfig", "  getTabAdMapConfig  " + reportAbMap.toString());
                for (String rule : reportAbMap.getHqs_rule_test()) {
                    xLog.d("getAdConfig", "  getTabAdMapConfig  " + rule);
                    CollectManager.getAbConfig(rule);
                }
            }
            //埋点abtest上报  获得ab实验号
            if (reportAbMap.getHqs_abtest_level1() != null) {
                // The configuration returned for each rule is not used here; only the call itself
                // matters.
                for (String rule : reportAbMap.getHqs_abtest_level1()) {
                    CollectManager.getAbConfig(rule);
                }
            }
            if (reportAbMap.getHqs_abtest_level2() != null) {
                for (String rule : reportAbMap.getHqs_abtest_level2()) {
                    CollectManager.getAbConfig(rule);
                }
            }
            if (reportAbMap.getHqs_abtest_level3() != null) {
                for (String rule : reportAbMap.getHqs_abtest_level3()) {
                    CollectManager.getAbConfig(rule);
                }
            }
            if (reportAbMap.getHqs_abtest_level4() != null) {
                for (String rule : reportAbMap.getHqs_abtest_level4()) {
                    CollectManager.getAbConfig(rule);
                }
            }
            if (reportAbMap.getHqs_abtest_level5() != null) {
                for (String rule : reportAbMap.getHqs_abtest_level5()) {
                    CollectManager.getAbConfig(rule);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
