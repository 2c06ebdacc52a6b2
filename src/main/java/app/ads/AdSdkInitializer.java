/*
 * Builds a GMMediationAdSdk config from fixed settings plus the app name and a device id read from
 * system settings, then initializes the SDK with it. Callers go through init, which calls doInit;
 * the static initialized flag makes any later call do nothing.
 */
package app.ads;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import cn.garbevel.hqsapp.R;
import cn.talmevo.third.xlog.xLog;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

public class AdSdkInitializer {
    /**
     * Set to true only after GMMediationAdSdk.initialize returns, so if initialize throws, the
     * flag stays false and a later init call tries again.
     */
    private static boolean initialized = false;

    /**
     * Each call creates a new builder and reads the app name resource and the device id again;
     * setPublisherDid receives null when getAndroidId fails.
     */
    public static GMAdConfig buildConfig(Context context) {
        return new GMAdConfig.Builder()
                .setAppId("YOUR_GROMORE_APP_ID")
                .setAppName(context.getString(R.string.app_name))
                .setDebug(false)
                .setPublisherDid(getAndroidId(context))
                .setOpenAdnTest(false)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true)
                        .setAllowShowPageWhenScreenLock(true)
                        .setDirectDownloadNetworkType(4, 1)
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {
                    // These privacy overrides report an empty MAC address and allow the SDK to use
                    // phone state.
                    @Override
                    public String getMacAddress() {
                        return "";
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }
                })
                .build();
    }

    private static void doInit(@NonNull Context context) {
        if(!initialized){
            xLog.e("AdSdkInit", " doInit   gromore");
            GMMediationAdSdk.initialize(context, buildConfig(context));

            initialized = true;
        }
    }

    /**
     * Returns null instead of throwing when the lookup fails; the exception is only logged at
     * debug level.
     */
    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }catch (Exception e){
            xLog.d("exception", "getAndroidId  " + e.toString());
        }
        return androidId;
    }

    public static void init(Context context) {
        doInit(context);
    }

}
