/*
 * Turns every Activity's lifecycle, received through Application callbacks, into app-level events
 * and page reports. A started-Activity counter raises onForeground when it goes from 0 to 1 and
 * onBackground when it falls back to 0. The first onActivityCreated raises onAppLaunched once, and
 * destroying a task's root raises onTaskDestroyed. Start/stop send launch/hide reports and
 * resume/pause send enter/leave reports, with firstResume and lastStoppedActivity deciding when an
 * enter is due.
 */
package cn.talmevo.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import cn.talmevo.common.R;
import cn.talmevo.common.utils.BadgeUtil;
import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.lib.collect.CollectManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity 生命周期追踪类
 * 
 * 通过 Application 的 ActivityLifecycleCallbacks 接口监听所有 Activity 的生命周期变化，
 * 通知应用启动、前后台切换，并上报页面埋点。
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /** 是否是首次启动标志 */
    private boolean firstResume = true;
    
    /** 上一个暂停或停止的Activity名称 */
    private String lastStoppedActivity = "";

    /** 活跃的Activity数量 */
    private int startedActivityCount;
    /** 生命周期回调监听器 */
    private AppLifecycleListener lifecycleListener;

    /**
     * The listener may be null; every callback checks it before use, so the tracker then only logs
     * and reports pages.
     */
    public ActivityLifecycleTracker(AppLifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    /**
     * 页面埋点默认入参方法
     */
    protected Map<String, String> buildTrackParams(){
        // Returns a new empty map on each call; only the enter-page and leave-page reports use it,
        // while launch and hide pass null.
        return new HashMap<>();
    }

    /**
     * Called from onActivityStopped and paired with reportPageLaunch from onActivityStarted, so
     * each started Activity gets one launch and one hide report.
     */
    protected void reportPageHide(Activity activity) {
        CollectManager.leaveApp("sdk_page", "hide", null, null, true, activity);
    }

    protected void reportPageLaunch(Activity activity) {
        CollectManager.enterApp("sdk_page", "launch", null, null, true, activity);
    }

    protected void reportLeavePage(Activity activity){
        CollectManager.leaveActivity("sdk_page", "leave_page", buildTrackParams(), null, false, activity);
    }

    protected void reportEnterPage(Activity activity){
        CollectManager.enterActivity("sdk_page", "enter_page", buildTrackParams(), null, false, activity);
    }

    /**
     * Set on the first onActivityCreated even when the listener is null, so onAppLaunched and that
     * badge reset run at most once per tracker.
     */
    private volatile boolean launchReported = false;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        xLog.v("xng_activity_life", "app lifecycle onActivityCreated--->" + activity.getLocalClassName());
        if (!launchReported) {
            launchReported = true;
            if (lifecycleListener != null) {
                lifecycleListener.onAppLaunched();
                BadgeUtil.resetBadgeCount(activity, R.drawable.me_public_success_icon);
            }
        }

        // Matches a substring of the fully qualified class name, so any Activity whose name
        // contains MainActivity goes here.
        if (activity.getClass().getName().contains("MainActivity")) {
            handleMainActivity(activity);
        }
    }

    private void handleMainActivity(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        xLog.v("xng_activity_life", "app lifecycle onActivityDestroyed--->" + activity.getLocalClassName());
        // Only the task's root Activity triggers onTaskDestroyed; destroying Activities above it
        // reports nothing.
        if (activity.isTaskRoot()) {
            if (lifecycleListener != null) {
                lifecycleListener.onTaskDestroyed();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        xLog.v("xng_activity_life", "app lifecycle onActivityPaused--->" + activity.getLocalClassName());
        // Recorded so the next resume, which may come before this Activity stops, reports again.
        lastStoppedActivity = activity.getLocalClassName();
        // Activities whose fully qualified class name contains this package string get no page
        // reports; the same test guards resume, start and stop.
        if (!activity.getClass().getName().contains("cn.garbevel.hqsapp")){
            reportLeavePage(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        xLog.v("xng_activity_life", "app lifecycle onActivityResumed--->" + activity.getLocalClassName());
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);

        // Enter-page is reported on the first resume ever and after some Activity has paused or
        // stopped, so it pairs with the leave-page each pause reports.
        if (!(firstResume || !TextUtils.isEmpty(lastStoppedActivity))) return;

        // Example: A resumes first and reports; A pauses, recording its name; B resumes, reports
        // and clears the name, so another resume with no pause or stop between reports nothing.
        firstResume = false;
        lastStoppedActivity = "";

        if (!activity.getClass().getName().contains("cn.garbevel.hqsapp")){
            reportEnterPage(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        xLog.v("xng_activity_life", "app lifecycle onActivitySaveInstanceState--->" + activity.getLocalClassName());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onActivityStarted(Activity activity) {
        xLog.v("xng_activity_life", "app lifecycle onActivityStarted--->" + activity.getPackageCodePath());
        // Example: moving from A to B starts B (count 2) before A stops (count 1), so no
        // background event fires during the switch; pressing Home then stops B and the count
        // reaches 0.
        startedActivityCount++;
        if (startedActivityCount == 1) {
            xLog.v("xng_activity_life", "app lifecycle 进入前台");
            if (lifecycleListener != null) {
                lifecycleListener.onForeground();
                BadgeUtil.resetBadgeCount(activity, R.drawable.me_public_success_icon);
            }
        }

        if (!activity.getClass().getName().contains("cn.garbevel.hqsapp")){
            reportPageLaunch(activity);
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        xLog.v("xng_activity_life", "app lifecycle onActivityStopped--->" + activity.getLocalClassName());
        // Recording the name on stop as well lets the resume after returning from background
        // report enter again.
        lastStoppedActivity = activity.getLocalClassName();
        startedActivityCount--;

        if (startedActivityCount == 0) {
            xLog.v("xng_activity_life", "app lifecycle 进入后台");
            if (lifecycleListener != null) {
                lifecycleListener.onBackground();
            }
        }

        if (!activity.getClass().getName().contains("cn.garbevel.hqsapp")){
            reportPageHide(activity);
        }
    }

}
