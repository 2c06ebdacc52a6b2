/*
 * Counts started activities app-wide once registered on the Application, and opens the splash-only
 * screen when the app comes back to the foreground after being stopped for at least two minutes.
 * For three reward-video activities matched by localClassName, it times play across create, resume
 * and stop in XngApplication.playStartTime and playDuration, and writes both through MmkvHelper.
 */
package cn.garbevel.hqsapp.splash

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils

import cn.garbevel.hqsapp.XngApplication
import cn.talmevo.third.xlog.xLog

import app.storage.MmkvHelper

object SplashHelper : Application.ActivityLifecycleCallbacks {
    private const val TAG = "SplashManager"
    /**
     * Makes register idempotent, so the callbacks are added only once.
     */
    private var registered = false
    /**
     * Android starts the next activity before stopping the previous one, so this stays above zero
     * between screens and reaches one only on first start or on return from the background.
     */
    private var startedCount = 0
    /**
     * Starts at -1, so the first gap computed in onActivityStarted is larger than the two-minute
     * threshold.
     */
    private var lastStopTime = -1L

    @JvmStatic
    fun register(context: Application) {
        if (registered) {
            return
        }
        context.registerActivityLifecycleCallbacks(this)
        registered = true
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++

        if (startedCount == 1) {
            if (activity !is SplashActivity) {
                // Example: stopped at 1,000,000 ms and started at 1,090,000 gives 90,000, which is
                // under 120,000, so no splash; started at 1,150,000 gives 150,000 and the splash
                // opens.
                val time: Long = System.currentTimeMillis() - lastStopTime
                if (time >= 2 * 60 * 1000) { //大于 2 分钟
                    xLog.d(TAG, "onActivityStarted, time enough, show splash ad")
                    SplashActivity.startSplashOnly(activity)
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
        lastStopTime = System.currentTimeMillis()
        startedCount--
        xLog.d(TAG, "onActivityStopped, count:" + startedCount + " aty:" + activity)

        if (TextUtils.equals("com.qq.e.ads.RewardvideoPortraitADActivity", activity.localClassName)
            || TextUtils.equals(
                "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity",
                activity.localClassName
            )
            || TextUtils.equals(
                "com.kwad.sdk.api.proxy.app.KsRewardVideoActivity",
                activity.localClassName
            )
        ) {
            //累加激励视频页面从恢复到停止的播放时长
            XngApplication.playDuration += (System.currentTimeMillis() - XngApplication.playStartTime)
            // Example: created at 0, stopped at 30,000, resumed at 40,000 and stopped at 55,000
            // stores a duration of 45,000, and play_time holds the stop moment.
            MmkvHelper.encodeValue("play_time", System.currentTimeMillis())
            MmkvHelper.encodeValue("play_duration", XngApplication.playDuration)
        }

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (TextUtils.equals(
                "com.qq.e.ads.RewardvideoPortraitADActivity",
                activity.localClassName
            )
            || TextUtils.equals(
                "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity",
                activity.localClassName
            )
            || TextUtils.equals(
                "com.kwad.sdk.api.proxy.app.KsRewardVideoActivity",
                activity.localClassName
            )
        ) {
            // Creation starts a new session, so the accumulated duration is cleared too.
            XngApplication.playStartTime = System.currentTimeMillis()
            XngApplication.playDuration = 0L
            MmkvHelper.encodeValue("play_time", System.currentTimeMillis())
            MmkvHelper.encodeValue("play_duration", 0)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (TextUtils.equals(
                "com.qq.e.ads.RewardvideoPortraitADActivity",
                activity.localClassName
            )
            || TextUtils.equals(
                "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity",
                activity.localClassName
            )
            || TextUtils.equals(
                "com.kwad.sdk.api.proxy.app.KsRewardVideoActivity",
                activity.localClassName
            )
        ) {
            // Resume restarts timing without clearing playDuration, so only resume-to-stop time is
            // added.
            XngApplication.playStartTime = System.currentTimeMillis()
            MmkvHelper.encodeValue("play_time", System.currentTimeMillis())
        }
    }


}
