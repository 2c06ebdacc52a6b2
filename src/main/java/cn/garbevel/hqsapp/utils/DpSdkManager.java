/*
 * A lazily created singleton that starts an app-log SDK and then a content SDK against the same
 * Application, and exposes a factory for draw widgets. The initializing flag stops init from
 * running again while a start is pending. The content SDK's completion listener clears that flag
 * and stores the outcome in initialized. When sendEvent is true, the outcome is also posted on the
 * DP_INIT_SUCCESS event-bus channel, so callers can wait for it before calling createDrawWidget.
 */
package cn.garbevel.hqsapp.utils;

import android.app.Application;

import app.config.ConfigStore;

import cn.talmevo.third.xlog.xLog;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class DpSdkManager {
    /**
     * Marked volatile so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile DpSdkManager instance;
    /**
     * Written only by the init completion listener; it holds the result reported there.
     */
    public boolean initialized = false;

    private boolean initializing = false;

    private DpSdkManager() {

    }


    public static DpSdkManager getInstance() {
        if (instance == null) {
            synchronized (DpSdkManager.class) {
                if (instance == null) {
                    instance = new DpSdkManager();
                }
            }
        }
        return instance;
    }


    public void init(Application application, boolean sendEvent) {


        xLog.e("jdoe", " inits dp  start = ");
        // A call made while a start is still pending returns at once. After completion the flag is
        // cleared, so a later call starts both SDKs again.
        if (initializing) {
            return;
        }
        initializing = true;

        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", ConfigStore.getStoreName());
        config.setUriConfig(0);
        config.setAbEnable(true);
        config.setAutoStart(true);
        // The log SDK is started here, and the content SDK below is told not to start its own copy
        // through needInitAppLog(false).
        AppLog.init(application, config);


        DPSdk.init(application
                , "SDK_Setting_5323457.json"
                , new DPSdkConfig.Builder()
                .debug(false)
                .needInitAppLog(false)
                .initListener(new DPSdkConfig.InitListener() {
                    @Override
                    public void onInitComplete(boolean result, String msg) {
                        xLog.e("jdoe", " DPHolder onInitComplete   = " + result + "  reason  " + msg + "  SEND =" + sendEvent);
                        // The flag is cleared on both success and failure, which lets a failed
                        // start be retried.
                        initializing = false;
                        initialized = result;
                        // The flag is captured from the init call that launched this start.
                        if (sendEvent) {
                            LiveEventBus.get("DP_INIT_SUCCESS")
                                    .post(result);
                        }
                    }
                })
                .build()
        );
    }


    private IDPWidgetFactory getWidgetFactory() {
        return DPSdk.factory();
    }

    public IDPWidget createDrawWidget(DPWidgetDrawParams mParams) {
        return getWidgetFactory().createDraw(mParams);
    }
}
