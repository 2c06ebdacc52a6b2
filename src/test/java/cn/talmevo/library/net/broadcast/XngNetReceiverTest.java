package cn.talmevo.library.net.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.talmevo.library.net.NetLibary;
import cn.talmevo.library.net.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import testing.TestState;

@RunWith(RobolectricTestRunner.class)
public class XngNetReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    private void change(NetworkInfo info) {
        shadowOf(manager).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectivityChangesReachTheCallbackAndRefreshThePublicParams() throws Exception {
        TestState.reset(app);
        List<Boolean> available = new ArrayList<>();
        NetLibary.getInstance().init(app, "test", false);
        NetLibary.getInstance().setIHNetworkChangeCallback(available::add);
        NetworkInfo lte = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        NetworkInfo none = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);

        change(lte);
        Util.setNeedRefreshParam(true);
        assertEquals("4g", Util.getPublicParam().getString("net"));
        change(lte);
        change(none);
        change(wifi);

        assertEquals(List.of(true, false, true), available);
        assertEquals("wifi", Util.getPublicParam().getString("net"));
    }
}
