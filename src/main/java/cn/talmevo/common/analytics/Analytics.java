/*
 * Wraps the analytics SDK calls UMConfigure and MobclickAgent in static helpers and keeps no state
 * of its own. init runs full initialization, turns on automatic page collection and turns off SDK
 * logging. initWithOaid asks for the device OAID asynchronously and then pre-initializes.
 * pageStart and pageEnd forward page names to MobclickAgent.
 */
package cn.talmevo.common.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.talmevo.library.net.NetLibary;
import cn.talmevo.library.net.utils.Util;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * 统计分析接口类.
 */

public class Analytics {

    public static void init(Context context, String appKey, String pushSecret, String channel) {
        UMConfigure.init(context, appKey, channel, 1, pushSecret);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Logging is switched off only after init has run.
        UMConfigure.setLogEnabled(false);
    }

    //umeng 需预初始化
    public static void initWithOaid(Context context, String appKey, String pushSecret, String channel) {
        //获取oaid
        UMConfigure.getOaid(context, new OnGetOaidListener() {
            // The callback can run after preInit has returned, so NetLibary.oaid may still be
            // unset right after initWithOaid.
            @Override
            public void onGetOaid(String oaid) {
                //oaid是一个字符串
                Log.i("mob", "oaid" + oaid);
                // A null or empty OAID is ignored and NetLibary.oaid keeps its earlier value; a
                // non-empty one also sets Util's need-refresh-param flag.
                if (!TextUtils.isEmpty(oaid)) {
                    NetLibary.oaid = oaid;
                    Util.setNeedRefreshParam(true);
                }
            }
        });
        UMConfigure.preInit(context, appKey, channel);
    }

    public static void initStub(Context context, String... args) {
        //空实现
    }


    public static void pageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void pageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }
}
