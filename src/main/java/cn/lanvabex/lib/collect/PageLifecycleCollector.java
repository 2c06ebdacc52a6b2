/*
 * Times how long the app stays in the foreground and how long each Activity or Fragment page stays
 * visible, and turns these times into "launch", "hide", "enter_page" and "leave_page" events. It
 * registers for Activity lifecycle callbacks, but only onActivityStopped acts, and it only logs.
 * All tracking is driven by explicit enterApp/leaveApp and enter/leave page calls. The timestamps
 * and activeCount are static and shared by all pages. activeCount counts enterApp calls not yet
 * matched by leaveApp, and currentPage holds the last Fragment left. Durations are measured in
 * milliseconds and reported as whole seconds. They come from a per-page record made on enter, with
 * the most recent enter of any page as a fallback.
 */
package cn.lanvabex.lib.collect;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.lib.collect.model.CollectFragmentModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PageLifecycleCollector implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so only the first enterApp in the process takes the cold-start path.
     */
    private static boolean firstLaunch = true;
    /**
     * enterApp calls minus leaveApp calls; reaching 0 in leaveApp means the app went to the
     * background, and 0 in enterApp means it is coming back.
     */
    private static volatile int activeCount;
    /**
     * 记录最后一次离开的 Fragment 的page
     */
    private String currentPage;
    /**
     * Milliseconds since the epoch; appLeaveTime is written only when activeCount drops to 0, and
     * hot launches are measured against it.
     */
    private static long appEnterTime;
    private static long appLeaveTime;
    private static long appDuration;

    /**
     * Stamped by the most recent enter or leave of any Fragment (below, of any Activity); used for
     * a duration only when the page has no per-page record.
     */
    private static long fragmentEnterTime;
    private static long fragmentLeaveTime;
    private static long fragmentDuration;
    private static long activityEnterTime;
    private static long activityLeaveTime;
    private static long activityDuration;

    /**
     * Per-page enter records keyed by event name, so entering the same name twice keeps only the
     * later time.
     */
    private static volatile Map<String, CollectFragmentModel> fragmentModels = new ConcurrentHashMap<String, CollectFragmentModel>();
    private static volatile Map<String, CollectFragmentModel> activityModels = new ConcurrentHashMap<String, CollectFragmentModel>();

    /**
     * With a null Application nothing is registered, and the lifecycle callbacks never fire.
     */
    public PageLifecycleCollector(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * 判断是否需要上报端内热启动
     */
    private void maybeReportHotLaunch(String eventName, Map<Object, Object> extData, boolean priority) {
        //后台时间超过30秒上报
        long hiddenTime = appLeaveTime;
        long now = System.currentTimeMillis();
        // Hot launch is reported only after more than 30,000 ms in the background: left at
        // 1,000,000 and back at 1,020,000 gives 20,000, so no event; back at 1,040,000 gives
        // 40,000, so the event is sent.
        if ((now - hiddenTime) > 30 * 1000) {
            reportHotLaunch(eventName, extData, priority);
        }
    }

    /**
     * 上报热启动事件
     */
    private void reportHotLaunch(String eventName, Map<Object, Object> extData, boolean priority) {
        // The two branches exclude each other: with no Fragment left since the last enterApp, the
        // caller's eventName is the page, otherwise the last Fragment left before going to the
        // background is the page.
        if (TextUtils.isEmpty(currentPage)) {
            xLog.d("AppActivityLifeCycleCallback", "enterApp: hot " + eventName + "\ntime: " + appEnterTime + "\ncount: " + activeCount);
            HashMap<String, String> params = new HashMap<>(20);
            if (!TextUtils.isEmpty(eventName)) {
                params.put("page", eventName);
            }
            params.put("type", "hot");
            CollectManager.trackEventImpl("launch", params, extData, priority);
        }
        if (!TextUtils.isEmpty(currentPage)) {
            appEnterTime = now();
            HashMap<String, String> params = new HashMap<>(20);
            params.put("page", currentPage);
            params.put("type", "hot");
            CollectManager.trackEventImpl("launch", params, extData, priority);
        }
    }

    /**
     * 端内app进入事件
     */
    public void enterApp(String eventName, String remark1, Map<String, String> params, Map<Object, Object> extData,
                         boolean priority, Activity tag) {
        // The first call only records the start time; no "launch" event is sent from here for a
        // cold start.
        if (PageLifecycleCollector.firstLaunch) {
            appEnterTime = now();
            PageLifecycleCollector.firstLaunch = false;
            xLog.d("AppActivityLifeCycleCallback", "enterApp: cold " + eventName + "\ntime: " + appEnterTime + "\ncount: " + activeCount);
        } else {
            // Only the call that raises the count from 0 is a return from the background; enterApp
            // calls made while others are active just increase the count.
            if (activeCount == 0) {
                //计算上报热起时间
                appEnterTime = now();
                // appEnterTime is set first, so the next "hide" duration is measured from this
                // return.
                maybeReportHotLaunch(eventName, extData, priority);
            }
        }
        // Cleared after the hot-launch check, so that check still sees the page left before the
        // app went to the background.
        currentPage = "";
        ++activeCount;
    }

    /**
     * 端内app离开事件
     */
    public void leaveApp(String eventName, String remark1, Map<String, String> params, Map<Object, Object> extData,
                         boolean priority, Activity tag) {
        // Decremented before the test; extra leaveApp calls push the count below 0, and no "hide"
        // is sent for them.
        --activeCount;
        // The "hide" event is always sent with priority true, whatever the caller passed; its page
        // is eventName when no Fragment has been left since the last enterApp, otherwise
        // currentPage.
        if (activeCount == 0 && TextUtils.isEmpty(currentPage)) {
            appLeaveTime = now();
            //计算标识进入app的时长
            appDuration = PageLifecycleCollector.appLeaveTime - PageLifecycleCollector.appEnterTime;
            xLog.d("AppActivityLifeCycleCallback", "leaveApp: " + eventName + "\ntime: " + appLeaveTime + "\ndurationApp: " + appDuration / 1000);
            HashMap<String, String> params1 = new HashMap<>(20);
            if (!TextUtils.isEmpty(eventName)) {
                params1.put("page", eventName);
            }
            params1.put("duration", String.valueOf(appDuration / 1000));
            CollectManager.trackEventImpl("hide", params1, extData, true);
        } else if (activeCount == 0 && !TextUtils.isEmpty(currentPage)) {
            appLeaveTime = now();
            appDuration = PageLifecycleCollector.appLeaveTime - PageLifecycleCollector.appEnterTime;
            xLog.d("AppActivityLifeCycleCallback", "fragmentLeaveApp: " + currentPage + "\ntime: " + appLeaveTime + "\ndurationApp: " + appDuration / 1000);
            HashMap<String, String> params1 = new HashMap<>(20);
            params1.put("page", currentPage);
            params1.put("duration", String.valueOf(appDuration / 1000));
            CollectManager.trackEventImpl("hide", params1, extData, true);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }


    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        xLog.v("AppActivityLifeCycleCallback", "app lifecycle onActivityStopped--->" + activity.getLocalClassName());
    }


    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    private long now() {
        return System.currentTimeMillis();
    }

    /**
     * 离开Activity事件
     */
    public void leaveActivity(String eventName, String remark1, Map<String, String> params, Map<Object, Object> extData,
                              boolean priority, Activity tag) {
        // An empty or null name records nothing and sends no event; the same guard is on every
        // page method below.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        activityLeaveTime = now();
        // The first estimate is 0 unless this leave is later than the last enterActivity of any
        // page.
        activityDuration = 0;
        if (PageLifecycleCollector.activityLeaveTime > PageLifecycleCollector.activityEnterTime) {
            activityDuration = PageLifecycleCollector.activityLeaveTime - PageLifecycleCollector.activityEnterTime;
        }
        // A per-page record, when present, replaces that estimate and is removed, so a second
        // leave for the same name falls back to the global timestamps.
        stopActivityTiming(eventName);
        xLog.d("AppActivityLifeCycleCallback", "leaveActivity: " + eventName + "\ntime: " + PageLifecycleCollector.activityLeaveTime + "\nduration: " + activityDuration / 1000);
        // A non-empty caller map is changed in place: "page" is overwritten and a caller-supplied
        // "duration" is kept; a null or empty map is replaced by a new one.
        if (params != null && !params.isEmpty()) {
            params.put("page", eventName);
            if (!params.containsKey("duration")) {
                params.put("duration", String.valueOf(activityDuration / 1000));
            }
            CollectManager.trackEventImpl("leave_page", params, extData, priority);
        } else {
            HashMap<String, String> params1 = new HashMap<>(20);
            params1.put("page", eventName);
            params1.put("duration", String.valueOf(activityDuration / 1000));
            CollectManager.trackEventImpl("leave_page", params1, extData, priority);
        }
    }

    private void stopActivityTiming(String eventName) {
        try {
            // Exceptions are swallowed so a timing failure never stops the leave event.
            if (activityModels != null && activityModels.containsKey(eventName)) {
                CollectFragmentModel model = activityModels.get(eventName);
                if (model != null) {
                    long enter = model.getEnterTime();
                    long now = now();
                    // A clock that has gone backwards leaves the estimate from the global
                    // timestamps in place.
                    if (now >= enter) {
                        activityDuration = now - enter;
                    }
                    activityModels.remove(eventName);
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * 进入Activity事件
     */
    public void enterActivity(String eventName, String remark1, Map<String, String> params, Map<Object, Object> extData,
                              boolean priority, Activity tag) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // The global timestamp is set just before the per-page record, so both hold almost the
        // same time.
        PageLifecycleCollector.activityEnterTime = now();
        startActivityTiming(eventName);
        xLog.d("AppActivityLifeCycleCallback", "enterActivity: " + eventName + "\ntime: " + PageLifecycleCollector.activityEnterTime);
        if (params != null && !params.isEmpty()) {
            params.put("page", eventName);
            CollectManager.trackEventImpl("enter_page", params, extData, priority);
        } else {
            HashMap<String, String> params1 = new HashMap<>(20);
            params1.put("page", eventName);
            CollectManager.trackEventImpl("enter_page", params1, extData, priority);
        }
    }

    private void startActivityTiming(String eventName) {
        try {
            // The map is created at declaration; it is rebuilt here only if it has been set to
            // null.
            if (activityModels == null) {
                activityModels = new ConcurrentHashMap<>();
            }
            // put replaces any earlier record for the same name, so entering again restarts that
            // page's timing.
            activityModels.put(eventName, new CollectFragmentModel(now()));
            xLog.d("AppActivityLifeCycleCallback", "enterActivity: " + eventName + " " + PageLifecycleCollector.activityEnterTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入Fragment的时间
     */
    private void startFragmentTiming(String eventName) {
        try {
            if (fragmentModels == null) {
                fragmentModels = new ConcurrentHashMap<>();
            }
            fragmentModels.put(eventName, new CollectFragmentModel(now()));
            xLog.d("AppActivityLifeCycleCallback", "enterFragment: " + eventName + " " + PageLifecycleCollector.fragmentEnterTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 进入Fragment事件
     */
    public void enterFragment(String eventName, String remark1, Map<String, String> params, Map<Object, Object> extData,
                              boolean priority, Fragment tag) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // Same flow as enterActivity, with the Fragment timestamps and map.
        PageLifecycleCollector.fragmentEnterTime = now();
        startFragmentTiming(eventName);
        xLog.d("AppActivityLifeCycleCallback", "enterFragment: " + eventName);
        if (params != null && !params.isEmpty()) {
            params.put("page", eventName);
            CollectManager.trackEventImpl("enter_page", params, extData, priority);
        } else {
            HashMap<String, String> params1 = new HashMap<>(20);
            params1.put("page", eventName);
            CollectManager.trackEventImpl("enter_page", params1, extData, priority);
        }
    }


    /**
     * 离开页面事件
     */
    public void leaveFragment(String eventName, String remark1, Map<String, String> params, Map<Object, Object> extData,
                              boolean priority, Fragment tag) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // Remembered for leaveApp and the hot-launch report, which then name this Fragment instead
        // of the caller's event name.
        currentPage = eventName;
        fragmentLeaveTime = now();
        fragmentDuration = 0;
        // Same fallback as in leaveActivity, with the Fragment timestamps.
        if (PageLifecycleCollector.fragmentLeaveTime > PageLifecycleCollector.fragmentEnterTime) {
            fragmentDuration = PageLifecycleCollector.fragmentLeaveTime - PageLifecycleCollector.fragmentEnterTime;
        }
        stopFragmentTiming(eventName);
        xLog.d("AppActivityLifeCycleCallback", "leaveFragment: " + eventName + "\nduration: " + fragmentDuration / 1000);
        if (params != null && !params.isEmpty()) {
            params.put("page", eventName);
            if (!params.containsKey("duration")) {
                params.put("duration", String.valueOf(fragmentDuration / 1000));
            }
            CollectManager.trackEventImpl("leave_page", params, extData, priority);
        } else {
            HashMap<String, String> params1 = new HashMap<>(20);
            params1.put("page", eventName);
            params1.put("duration", String.valueOf(fragmentDuration / 1000));
            CollectManager.trackEventImpl("leave_page", params1, extData, priority);
        }
    }


    /**
     * Same as the six-argument overload, but goes through trackEvent, so the event has no extData
     * and is never priority.
     */
    public void enterFragment(String eventName, Map<String, String> params) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        PageLifecycleCollector.fragmentEnterTime = now();
        startFragmentTiming(eventName);
        xLog.d("AppActivityLifeCycleCallback", "enterFragment: " + eventName);
        if (params != null && !params.isEmpty()) {
            params.put("page", eventName);
            CollectManager.trackEvent("enter_page", params);
        } else {
            HashMap<String, String> params1 = new HashMap<>(20);
            params1.put("page", eventName);
            CollectManager.trackEvent("enter_page", params1);
        }
    }

    private void stopFragmentTiming(String eventName) {
        try {
            if (fragmentModels != null && fragmentModels.containsKey(eventName)) {
                CollectFragmentModel model = fragmentModels.get(eventName);
                if (model != null) {
                    long enter = model.getEnterTime();
                    long now = now();
                    // Same guard as in stopActivityTiming: without it, the fallback duration
                    // stays.
                    if (now >= enter) {
                        fragmentDuration = now - enter;
                    }
                    fragmentModels.remove(eventName);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same as the six-argument leaveFragment, sent through trackEvent with no extData and no
     * priority.
     */
    public void leaveFragment(String eventName, Map<String, String> params) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        currentPage = eventName;
        fragmentLeaveTime = now();
        fragmentDuration = 0;
        if (PageLifecycleCollector.fragmentLeaveTime > PageLifecycleCollector.fragmentEnterTime) {
            fragmentDuration = PageLifecycleCollector.fragmentLeaveTime - PageLifecycleCollector.fragmentEnterTime;
        }
        stopFragmentTiming(eventName);
        xLog.d("AppActivityLifeCycleCallback", "leaveFragment: " + eventName + "\nduration: " + fragmentDuration / 1000);
        if (params != null && !params.isEmpty()) {
            params.put("page", eventName);
            if (!params.containsKey("duration")) {
                params.put("duration", String.valueOf(fragmentDuration / 1000));
            }
            CollectManager.trackEvent("leave_page", params);
        } else {
            HashMap<String, String> params1 = new HashMap<>(20);
            params1.put("page", eventName);
            params1.put("duration", String.valueOf(fragmentDuration / 1000));
            CollectManager.trackEvent("leave_page", params1);
        }
    }

}
