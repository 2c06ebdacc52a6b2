/*
 * A static entry point for event tracking that does nothing for page events until init runs. init
 * stores the Application, sets CollectConfig.debugMode, switches the server URLs and starts the
 * timed push service. It also creates the PageLifecycleCollector that every page enter/leave call
 * forwards to. Custom events go through trackEventImpl to the singleton in the manager package.
 * The report mode is kept in MMKV under "local_ab"/"collect_type": only the exact value "mode_now"
 * means immediate reporting. Any other value, or none, counts as cached mode, which reportIfNeeded
 * flushes.
 */
package cn.lanvabex.lib.collect;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.storage.MmkvHelper;
import cn.lanvabex.lib.collect.config.ServerUrls;
import cn.lanvabex.lib.collect.model.AbTestListMode;
import cn.lanvabex.lib.collect.service.ReportCollectDataService;
import cn.lanvabex.lib.collect.service.RequestAbTestListService;
import cn.lanvabex.lib.collect.service.TimerPushDataService;

import java.util.Map;

/**
 * 埋点入口
 */
public class CollectManager {
    /**
     * Null until the first init with a non-null Application; getContext returns this value.
     */
    private static Application application;
    /**
     * Set after the first accepted init, so later init calls return without touching any state.
     */
    private static boolean initialized;
    private static PageLifecycleCollector collector;

    public static boolean enabled = true;

    public CollectManager() {
    }

    /**
     * @param context
     * @param isDebug 是否调试环境
     */
    public static void init(Application context, boolean isDebug) {
        // A null context returns before initialized is set, so a later call with a real
        // Application still initialises.
        if (context == null) {
            return;
        }
        if (initialized) {
            return;
        }
        application = context;
        CollectConfig.debugMode = isDebug;
        initialized = true;
        ServerUrls.switchEnvironment(isDebug);
        // Building the collector registers it for Activity lifecycle callbacks; until this line
        // every enter/leave method here is a no-op.
        collector = new PageLifecycleCollector(application);
        TimerPushDataService.getInstance().startService();
    }

    /**
     * 进入自定义Fragment
     */
    public static void enterFragment(String eventName, Map<String, String> params) {
        // Null before init, so page events sent earlier are dropped rather than queued.
        if (collector != null) {
            collector.enterFragment(eventName, params);
        }
    }

    /**
     * 离开自定义Fragment
     */
    public static void leaveFragment(String eventName, Map<String, String> params) {
        if (collector != null) {
            collector.leaveFragment(eventName, params);
        }
    }

    public static void leaveApp(String eventName, String remark1, Map<String, String> params, Map<Object, Object> extData,
                                boolean priority, Activity tag) {
        if (collector != null) {
            collector.leaveApp(eventName, remark1, params, extData, priority, tag);
        }
    }


    /**
     * 获取全局application
     */
    public static Application getContext() {
        return application;
    }


    public static void leaveFragment(String eventName, String remark1, Map<String, String> params, Map<Object, Object> extData,
                                     boolean priority, Fragment tag) {
        if (collector != null) {
            collector.leaveFragment(eventName, remark1, params, extData, priority, tag);
        }
    }

    public static void enterApp(String eventName, String remark1, Map<String, String> params, Map<Object, Object> extData,
                                boolean priority, Activity tag) {
        if (collector != null) {
            collector.enterApp(eventName, remark1, params, extData, priority, tag);
        }

    }

    public static void enterActivity(String eventName, String remark1, Map<String, String> params, Map<Object, Object> extData,
                                     boolean priority, Activity tag) {
        if (collector != null) {
            collector.enterActivity(eventName, remark1, params, extData, priority, tag);
        }
    }

    /**
     * 非立即上报模式时上报缓存的数据
     */
    public static void reportIfNeeded() {
        // Read on every call, so a setCollectType change applies at once; a missing value is not
        // "mode_now", so cached data is reported.
        String collectType = MmkvHelper.getString("local_ab", "collect_type");
        if (!TextUtils.equals(collectType, "mode_now")) {
            ReportCollectDataService.reportCollectDataOnThread();
        }
    }

    /**
     * 设置上报方式
     *
     * @param type
     */
    public static void setCollectType(String type) {
        // Only the exact string "mode_now" is kept; any other type, including null, is stored as
        // "mode_default".
        if (TextUtils.equals(type, "mode_now")) {
            MmkvHelper.encodeValue("local_ab", "collect_type", "mode_now");
        } else {
            MmkvHelper.encodeValue("local_ab", "collect_type", "mode_default");
        }
    }

    public static void setSessionId(long id) {
        // Non-positive ids clear the value: setSessionId(0) or setSessionId(-5) gives "", while
        // setSessionId(123) gives "123".
        CollectConfig.sessionId = id > 0 ? String.valueOf(id) : "";
    }

    public static void trackEvent(String eventName, Map<String, String> properties) {
        trackEventExtra(eventName, properties, null);
    }

    public static void trackEventExtra(String eventName, Map<String, String> properties, Map<Object, Object> extData) {
        // Events tracked through trackEvent or trackEventExtra are always sent as non-priority.
        boolean priority = false;
        trackEventImpl(eventName, properties, extData, priority);
    }

    /**
     * 是否为立即上报模式
     */
    public static boolean isReportNow() {
        String collectType = MmkvHelper.getString("local_ab", "collect_type");
        if (TextUtils.equals(collectType, "mode_now")) {
            return true;
        }
        return false;
    }


    public static void trackEventImpl(String eventName, Map<String, String> properties, Map<Object, Object> extData, boolean priority) {
        // Fully qualified because the manager-package class has the same simple name as this one.
        cn.lanvabex.lib.collect.manager.CollectManager.getInstance().collect(eventName, properties, extData, priority);
    }


    public static void enterFragment(String eventName, String remark1, Map<String, String> params, Map<Object, Object> extData,
                                     boolean priority, Fragment tag) {
        if (collector != null) {
            collector.enterFragment(eventName, remark1, params, extData, priority, tag);
        }

    }

    public static void leaveActivity(String eventName, String remark1, Map<String, String> params, Map<Object, Object> extData,
                                     boolean priority, Activity tag) {
        if (collector != null) {
            collector.leaveActivity(eventName, remark1, params, extData, priority, tag);
        }
    }

    /**
     * Both AB lookups delegate to the RequestAbTestListService singleton.
     */
    public static AbTestListMode.DataBean.ExpsBean getAbConfig(String eventName) {
        return RequestAbTestListService.getInstance().getAbConfig(eventName);
    }

    public static AbTestListMode.ReportAbMap getAbListMap() {
        return RequestAbTestListService.getInstance().getAbListMap();
    }

    /**
     * Changes only the public enabled field, not the CollectConfig.debugMode value set by init.
     */
    public static void setDebug(boolean enabled) {
        CollectManager.enabled = enabled;
    }


}
