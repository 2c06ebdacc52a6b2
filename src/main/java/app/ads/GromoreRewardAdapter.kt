/*
 * Manages a single rewarded-video ad object so callers can load it and later show it, reporting
 * each stage as an analytics event. loadRewardVideoAd builds a slot, puts a fresh GMRewardAd into
 * the shared rewardAd field and relays load success or failure to an AdLoadCallback. A failed load
 * is retried once, tracked by the shared retryCount. showRewardVideoAd plays only when rewardAd
 * exists and reports isReady; otherwise it starts a new load and returns false. During playback
 * the show callbacks share data through MMKV keys (trace id, shown ecpm and unit id, play timing)
 * and through the videoComplete and videoSkipped flags, and each failed show starts a new load.
 */
package app.ads

import android.app.Activity
import app.listener.AdLoadCallback
import app.listener.AdShowListener
import app.storage.MmkvHelper
import cn.talmevo.common.toast.ToastUtils
import cn.talmevo.common.utils.Util
import cn.talmevo.third.xlog.xLog
import cn.lanvabex.lib.collect.CollectManager
import cn.lanvabex.lib.collect.utils.CommonUtils
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo

/**
 * 激励视频广告管理类
 */
object GromoreRewardAdapter {
  private val TAG = "GroMprAdapter"

  /**
   * 激励视频加载对象
   */
  var rewardAd: GMRewardAd? = null

  /**
   * 是否正在加载
   */
  var isLoading = false

  /**
   * 视频是否播放完成或者被跳过了
   */
  var videoComplete = false
  /**
   * Set by onSkippedVideo and cleared in onRewardedAdShow; together with videoComplete it decides
   * whether onRewardedAdClosed sends its own play event.
   */
  var videoSkipped = false

  /**
   * 上次广告结束播放的时间
   */
  private fun setLastClosedTime(time: Long) {
  }


  /**
   * 1、加载 最关键
   */
  fun loadRewardVideoAd(
    aty: Activity,
    mLocationId: String,
    mFrom: String,
    mid: String,
    loadCallback: AdLoadCallback?
  ) {
    xLog.e(TAG, "start loadRewardVideoAd:  isloading =  $isLoading $mLocationId")
    // The ad is built from this Activity, so a destroyed or finishing Activity makes the whole
    // call do nothing.
    if (!aty.isDestroyed && !aty.isFinishing) {

      // Only one load runs at a time: a call made while isLoading is true returns at once, and its
      // loadCallback never receives a result.
      if (isLoading) {

        return
      }
      // Cleared again in onRewardVideoAdLoad, onRewardVideoLoadFail, onRewardedAdShow and
      // onRewardedAdShowFail.
      isLoading = true


/**
 * 构造激励视频的 AdSlot
 */
val adSlotRewardVideo = GMAdSlotRewardVideo.Builder()
        .setMuted(false)//不静音
        .setVolume(0f)//音量，0~1之间
        .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())//仅针对优量汇广告平台有效
        .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())//仅针对百度广告平台有效
        .setRewardName("金币")
        .setRewardAmount(1000)//奖励的数量
        .setUserID(mid)
        .setUseSurfaceView(true)
        .setOrientation(1)//广告展示方向
        .build()

      // A new 64-bit id links this load's events. It is stored under ad_trace_id so that show
      // callbacks, which cannot see this local, can read it back. The load callbacks capture the
      // local itself, so they keep reporting this load's id even after a later load overwrites the
      // stored value.
      val traceId = CommonUtils.get64Long().apply {
        MmkvHelper.encodeValue("ad_trace_id", this)
        xLog.e("lijia", "traceid  start load $this")
      }
      CollectManager.trackEvent(
        "load", mapOf(
          "type" to "rewarded_video_ad",
          "status" to "start",
          "page" to mFrom,
          "trace_id" to traceId,
          "unit_id" to mLocationId,
        )
      )
      /**
       * 创建激励视频加载对象
       */
       rewardAd = GMRewardAd(aty, mLocationId)

      // The callbacks read the rewardAd field rather than a captured reference, so they see
      // whichever object the most recent load stored there.
      rewardAd?.loadAd(adSlotRewardVideo, object : GMRewardedAdLoadCallback {

        // A success resets the retry count, so a later failed load again gets its one retry.
        override fun onRewardVideoAdLoad() {
          //视频资源加载成功的回调，代表当前已有可以用来展现广告的视频资源
          retryCount = 0
          isLoading = false
          xLog.e(TAG, "traceid  onRewardVideoAdLoad = ${MmkvHelper.getString("ad_trace_id")}")

          xLog.e(TAG, "  onRewardVideoAdLoad  bestEcpm  ${rewardAd?.bestEcpm?.adNetworkRitId}")

          // With no bestEcpm, ecpm falls back to an empty string and unitId falls back to the
          // requested location id.
          val ecpm = rewardAd?.bestEcpm?.preEcpm ?: ""
          val unitId = rewardAd?.bestEcpm?.adNetworkRitId ?: mLocationId
          CollectManager.trackEvent(
            "load", mapOf(
              "type" to "rewarded_video_ad",
              "status" to "success",
              "page" to mFrom,
              "trace_id" to traceId,
              "ecpm" to ecpm,
              "unit_id" to unitId
            )
          )
          loadCallback?.onLoaded(ecpm, unitId)


        }

        // Unlike the success event, the cached event reports the requested location id, not the
        // network's rit id.
        override fun onRewardVideoCached() {
          //广告已缓存到本地的回调
          xLog.e("lijia", "traceid  onRewardVideoCached${MmkvHelper.getString("ad_trace_id")}")
          val ecpm = rewardAd?.bestEcpm?.preEcpm ?: ""

          CollectManager.trackEvent(
            "load", mapOf(
              "type" to "rewarded_video_ad",
              "status" to "cached",
              "page" to mFrom,
              "trace_id" to traceId,
              "ecpm" to ecpm,
              "unit_id" to mLocationId,
            )
          )

        }

        override fun onRewardVideoLoadFail(adError: AdError) {
          //视频资源加载失败的回调，失败后重试一次
          isLoading = false

          xLog.e("lijia", "traceid  onRewardVideoLoadFail${MmkvHelper.getString("ad_trace_id")}")
          val param1: Map<String, String> = mapOf(
            "type" to "rewarded_video_ad",
            "status" to "failed",
            "page" to mFrom,
            "trace_id" to traceId,
            "unit_id" to mLocationId,
            "err_code" to adError.code.toString(),
            "err_msg" to adError.message
          )
          // The caller is told about the first failure before the retry starts. The retry passes a
          // null callback, so its outcome never reaches this loadCallback.
          loadCallback?.onLoadFailed(
            adError.code.toString(),
            adError.message
          )
          CollectManager.trackEvent("load", param1)
          xLog.e(
            TAG,
            "gromor load RewardVideo ad error : ${adError.code}, ${adError.message}"
          )
          // The failed ad is destroyed first; the retry then stores a new GMRewardAd in rewardAd.
          rewardAd?.destroy()

          // Example: retryCount 0 means the first failure raises it to 1 and loads again. If that
          // load also fails, 1 is not below 1, so the count goes back to 0 and loading stops.
          // isLoading was already cleared, so the guard does not block the retry.
          if (retryCount < 1) {
            retryCount++
            loadRewardVideoAd(aty, mLocationId, mFrom, mid, null)
          } else {
            retryCount = 0
          }

        }


      })


    }
  }

  /**
   * Shared by every load, including reloads started from showRewardVideoAd.
   */
  var retryCount = 0

  /**
   * Returns true only when playback was actually started. A false result means a reload was
   * started instead.
   */
  fun showRewardVideoAd(
    aty: Activity,
    mLocationId: String,
    mFrom: String,
    mFromPos: String,
    mid: String,
    showListener: AdShowListener?
  ): Boolean {
    // A button event named toastPreparing is logged, a toast is shown and onNotReady is called. A
    // load with no callback is then started; it returns early if a load is already running.
    if (rewardAd == null) {
      CollectManager.trackEvent(
        "show", mapOf(
          "type" to "button",
          "page" to mFrom,
          "trace_id" to MmkvHelper.getString("ad_trace_id"),
          "name" to "toastPreparing"
        )
      )
      ToastUtils.showCenterText("视频准备中，请稍后再试~")
      showListener?.onNotReady()
      loadRewardVideoAd(aty, mLocationId, mFrom, mid, null)


      return false
    } else if (!rewardAd!!.isReady) {
      //存在但还不能播放

      CollectManager.trackEvent(
        "show", mapOf(
          "type" to "button",
          "page" to mFrom,
          "trace_id" to MmkvHelper.getString("ad_trace_id"),
          "name" to "toastPreparing"
        )
      )
      // An ad that exists but is not ready gets the same handling as a missing one.
      ToastUtils.showCenterText("视频准备中，请稍后再试~")

      showListener?.onNotReady()
      loadRewardVideoAd(aty, mLocationId, mFrom, mid, null)
      return false

    }

    // onReadyToShow is called before the listener is attached and before playback begins.
    showListener?.onReadyToShow(mLocationId)
    //设置激励视频广告的交互监听
    rewardAd?.setRewardAdListener(object : GMRewardedAdListener {
      override fun onRewardClick() {
        xLog.e(TAG, "   onRewardClick: ")
        // The unit id passed here is the one onRewardedAdShow stored under play_reward_id.
        showListener?.onClick(MmkvHelper.getString("play_reward_id"))

        CollectManager.trackEvent(
          "click", mapOf(
            "type" to "rewarded_video_ad",
            "page" to mFrom,
            "name" to "",
            "ecpm" to MmkvHelper.getString("play_reward_ecpm"),
            "unit_id" to MmkvHelper.getString("play_reward_id")
          )
        )

      }

      /**
       * 激励视频广告播放完毕，校验广告播放是否有效的回调
       */
      override fun onRewardVerify(rewardItem: RewardItem) {
        // transId stays empty when customData is null. A missing key or a value that is not a
        // String makes the cast throw; that exception is caught, and onVerify is still called.
        var transId = ""

        if (rewardItem.customData != null) {
          xLog.e(TAG, "   onRewardVerify:  customData " + rewardItem.customData.toString())
          try {
            transId = rewardItem.customData.get("transId") as String
            xLog.e(TAG, "   onRewardVerify:  KEY_TRANS_ID " + transId)
          } catch (e: Exception) {
            e.printStackTrace()
            xLog.e(TAG, "   onRewardVerify: Exception" + e.toString())
          }

        }

        showListener?.onVerify(transId)


      }

      /**
       * 激励视频广告被关闭的回调
       */
      override fun onRewardedAdClosed() {
        setLastClosedTime(Util.getCurrentTimeStamp())
        xLog.e(TAG, "   onRewardedAdClosed: ad_id" + MmkvHelper.getString("play_reward_id"))


        // When the video finished or was skipped, those callbacks already sent a play event, so
        // one is sent here only for other closes. Duration is play_duration plus now minus
        // play_time, in ms, divided by 1000 with integer division. Example: play_duration 5000 and
        // play_time 20000 ms ago give 25000, which is sent as "25".
        if (!videoComplete && !videoSkipped) {
          val timeDiff =
            MmkvHelper.getLong("play_duration") + System.currentTimeMillis() - MmkvHelper.getLong(
              "play_time"
            )
          CollectManager.trackEvent(
            "play", mapOf(
              "type" to "rewarded_video_ad",
              "page" to mFrom,
              "from_page" to mFrom,
              "from_position" to mFromPos,
              "ecpm" to MmkvHelper.getString("play_reward_ecpm"),
              "unit_id" to MmkvHelper.getString("play_reward_id"),
              "duration" to (timeDiff / 1000).toString()
            )
          )
        }


        // An empty or non-numeric stored ecpm throws NumberFormatException, which is caught, so
        // 0.0 is passed on. For example, "12.5" becomes 12.5 and "" becomes 0.0.
        var ecpmFloat = 0.0
        try {
          ecpmFloat = MmkvHelper.getString("play_reward_ecpm").toDouble()

        } catch (e: Exception) {
          e.printStackTrace()
        }
        /**
         * 通知广告已关闭
         */
        showListener?.onClose(MmkvHelper.getString("play_reward_id"), ecpmFloat)


        xLog.e("lijia", "traceid  onRewardedAdClosed = ${MmkvHelper.getString("ad_trace_id")}")

        CollectManager.trackEventImpl(
          "click", mapOf(
            "type" to "rewarded_video_ad",
            "page" to mFrom,
            "ecpm" to MmkvHelper.getString("play_reward_ecpm"),
            "unit_id" to MmkvHelper.getString("play_reward_id"),
            "name" to "ad_close_btn",
          ), null, true
        )

      }

      /**
       * 激励视频广告曝光时回调
       */
      override fun onRewardedAdShow() {
        //广告曝光时触发
        isLoading = false
        // The flags are reset at each show, so the previous playback's flags cannot suppress this
        // playback's close event.
        videoComplete = false
        videoSkipped = false
        var ecpmFloat = 0.0
        try {
          // A null showEcpm gives 0.0, and a string that cannot be parsed is caught, also leaving
          // 0.0.
          ecpmFloat = rewardAd?.showEcpm?.preEcpm?.toDouble() ?: 0.0
        } catch (e: Exception) {

        }

        showListener?.onShow(rewardAd?.showEcpm?.adNetworkRitId ?: "", ecpmFloat)
        xLog.e("lijia", "  onRewardedAdShow = ${rewardAd?.showEcpm?.adNetworkRitId}")

        // Here ecpm defaults to "0", whereas the load callbacks default to an empty string.
        val ecpm = rewardAd?.showEcpm?.preEcpm ?: "0"
        val traceId = MmkvHelper.getString("ad_trace_id")
        val unitId = rewardAd?.showEcpm?.adNetworkRitId ?: mLocationId


        CollectManager.trackEventImpl(
          "show", mapOf(
            "type" to "rewarded_video_ad",
            "status" to "success",
            "page" to mFrom,
            "ecpm" to ecpm,
            "trace_id" to traceId,
            "unit_id" to unitId
          ), null, true
        )




        // These values are read back later by the click, skip, complete and close callbacks of
        // this playback.
        MmkvHelper.encodeValue("play_reward_ecpm", ecpm)
        MmkvHelper.encodeValue("play_reward_id", rewardAd?.showEcpm?.adNetworkRitId ?: "")
        xLog.e(TAG, "   onRewardedAdShow:   ecpm" + rewardAd?.showEcpm?.preEcpm)


      }


      /**
       * 激励视频广告曝光失败时回调
       */
      override fun onRewardedAdShowFail(error: AdError) {
        val unitId = rewardAd?.showEcpm?.adNetworkRitId ?: mLocationId


        CollectManager.trackEvent(
          "show", mapOf(
            "type" to "rewarded_video_ad",
            "status" to "failed",
            "page" to mFrom,
            "trace_id" to MmkvHelper.getString("ad_trace_id"),
            "unit_id" to unitId
          )
        )

        // After the failure is reported, a load with no callback is started so that a later show
        // can succeed.
        isLoading = false
        showListener?.onShowError(error.code.toString(), error.message)
        loadRewardVideoAd(aty, mLocationId, mFrom, mid, null)
        xLog.e(TAG, "   onRewardedAdShowFail: ")

      }


      /**
       * 激励视频广告跳过时回调
       */
      override fun onSkippedVideo() {
        videoSkipped = true
        CollectManager.trackEvent(
          "click", mapOf(
            "type" to "rewarded_video_ad",
            "page" to mFrom,
            "name" to "ad_skip_btn",
            "unit_id" to MmkvHelper.getString("play_reward_id")
          )
        )
        // Uses the same duration formula as the close callback. The skip event is sent even though
        // the close callback will later skip its own play event.
        val timeDiff =
          MmkvHelper.getLong("play_duration") + System.currentTimeMillis() - MmkvHelper.getLong("play_time")
        xLog.e(TAG, "   onSkippedVideo: " + timeDiff)
        CollectManager.trackEvent(
          "play", mapOf(
            "type" to "rewarded_video_ad",
            "page" to mFrom,
            "from_page" to mFrom,
            "from_position" to mFromPos,
            "ecpm" to MmkvHelper.getString("play_reward_ecpm"),
            "unit_id" to MmkvHelper.getString("play_reward_id"),
            "duration" to (timeDiff / 1000).toString()
          )
        )

      }

      /**
       * 激励视频广告播放完毕时回调
       */
      override fun onVideoComplete() {
        // Setting this flag stops onRewardedAdClosed from sending a second play event for this
        // playback.
        videoComplete = true
        val timeDiff =
          MmkvHelper.getLong("play_duration") + System.currentTimeMillis() - MmkvHelper.getLong("play_time")
        xLog.e(
          TAG, "   onVideoComplete: " +
              MmkvHelper.getString("play_reward_id") + "   duation = " + timeDiff.toString()
        )

        CollectManager.trackEvent(
          "play", mapOf(
            "type" to "rewarded_video_ad",
            "page" to mFrom,
            "from_page" to mFrom,
            "from_position" to mFromPos,
            "ecpm" to MmkvHelper.getString("play_reward_ecpm"),
            "unit_id" to MmkvHelper.getString("play_reward_id"),
            "duration" to (timeDiff / 1000).toString()
          )
        )
      }

      override fun onVideoError() {
        //播放期间，视频播放出错时回调
        xLog.e(TAG, "   onVideoError: ")

        val unitId = rewardAd?.showEcpm?.adNetworkRitId ?: mLocationId

        CollectManager.trackEventImpl(
          "show", mapOf(
            "type" to "rewarded_video_ad",
            "status" to "failed",
            "page" to mFrom,
            "trace_id" to MmkvHelper.getString("ad_trace_id"),
            "unit_id" to unitId
          ), null, true
        )

        // A playback error reaches the listener with an empty code and message, followed by a
        // reload with no callback.
        showListener?.onShowError("", "")
        loadRewardVideoAd(aty, mLocationId, mFrom, mid, null)
      }


    })
    // Playback starts only after the listener is attached, so no callback is missed.
    rewardAd?.showRewardAd(aty);
    return true
  }

}
