/*
 * Reacts to connectivity-change broadcasts, and only in the main process. It ignores the first one
 * it sees and records the network type. When that type changes it asks Util to refresh parameters,
 * then reports availability to the library's NetworkChangeCallback. For an available network it
 * also calls Config.setIPV4(false) when NetworkUtil.getIPAddress(true) returns an empty string.
 */
package cn.talmevo.library.net.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import cn.talmevo.library.net.Config;
import cn.talmevo.library.net.NetLibary;
import cn.talmevo.library.net.utils.NetworkUtil;
import cn.talmevo.library.net.utils.Util;
import cn.talmevo.third.xlog.xLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class XngNetReceiver extends BroadcastReceiver {
    /**
     * Starts true so the first connectivity broadcast received is dropped. It is cleared then and
     * never set back to true here.
     */
    private AtomicBoolean isReceiver = new AtomicBoolean(true);
    /**
     * Empty until the first broadcast is handled, so that broadcast only stores the type and never
     * triggers a refresh.
     */
    private volatile String lastNetstates = "";


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                if (!Util.isMainProcess(NetLibary.getInstance().getContext())) {
                    return;
                }
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {//网络连接状态
                    if (isReceiver.get()) {
                        isReceiver.set(false);
                        return;
                    }
                    NetworkInfo netinfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    String stats = NetworkUtil.getNetworkType(netinfo);
                    // A switch from one non-empty type to a different one sets the refresh flag,
                    // and a repeat of the same type does not.
                    if (!TextUtils.isEmpty(lastNetstates) && !lastNetstates.equals(stats)) {
                        Util.setNeedRefreshParam(true);
                    }
                    lastNetstates = stats;
                    // Only these two type strings count as unavailable; every other value reports
                    // the network as available.
                    if ("unknow".equals(stats) || "disconnected".equals(stats)) {
                        if (NetLibary.getInstance().getIHNetworkChangeCallback() != null) {
                            NetLibary.getInstance().getIHNetworkChangeCallback().currentNetWorkIsAvailable(false);
                        }
                    } else {
                        if (TextUtils.isEmpty(NetworkUtil.getIPAddress(true))) {
                            Config.setIPV4(false);
                        }
                        if (NetLibary.getInstance().getIHNetworkChangeCallback() != null) {
                            NetLibary.getInstance().getIHNetworkChangeCallback().currentNetWorkIsAvailable(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Every exception is logged and swallowed, so none reaches the broadcast dispatcher.
            xLog.e("xng_net", e.toString());
        }
    }
}
