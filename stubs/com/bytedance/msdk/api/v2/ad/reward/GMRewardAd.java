/*
 * Stand-in for GroMore's GMRewardAd, which is not served. No ad is drawn: a load succeeds with a
 * fixed ecpm, and showing the loaded ad calls the
 * listener as a reward video watched to the end would: show, video complete, reward verify
 * (with a new transId), close. Callbacks come on the main thread, after the call returns.
 * An ad shows once; a show without a loaded ad fails with ERROR_CODE_NOT_READY.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GMRewardAd {
    /** The price every loaded ad carries, in cents per thousand shows. */
    public static final String ECPM = "1500";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private GMAdSlotRewardVideo slot;
    private GMRewardedAdListener listener;
    private GMAdEcpmInfo bestEcpm;
    private GMAdEcpmInfo showEcpm;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        slot = adSlot;
        main.post(() -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            bestEcpm = new GMAdEcpmInfo(ECPM, adUnitId);
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    public GMAdEcpmInfo getBestEcpm() {
        return bestEcpm;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public void setRewardAdListener(GMRewardedAdListener l) {
        listener = l;
    }

    public void showRewardAd(Activity activity) {
        final GMRewardedAdListener l = listener;
        if (l == null) {
            return;
        }
        if (!isReady()) {
            main.post(() -> l.onRewardedAdShowFail(new AdError(AdError.ERROR_CODE_NOT_READY, "no ad ready")));
            return;
        }
        shown = true;
        main.post(() -> {
            showEcpm = bestEcpm;
            l.onRewardedAdShow();
            l.onVideoComplete();
            Map<String, Object> data = new HashMap<>();
            data.put("transId", UUID.randomUUID().toString());
            data.put("userId", slot == null ? "" : slot.userID);
            l.onRewardVerify(new RewardItem(data));
            l.onRewardedAdClosed();
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
