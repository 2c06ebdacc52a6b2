package cn.zenbedex.android.probe.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Base64;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.Collections;

import cn.talmevo.common.base.BaseApplication;
import cn.zenbedex.android.common.prefs.PrefsStore;
import cn.zenbedex.android.config.CollectConfig;
import cn.zenbedex.android.probe.DeviceInfoTimer;
import cn.zenbedex.android.probe.PermissionConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DeviceInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        PermissionConfig.groupIdDisabled = PermissionConfig.isOperatorMode = false;
        PermissionConfig.customGroupId = null;
    }

    private static JSONObject raw(DeviceInfo info) throws Exception {
        return new JSONObject(new String(info.readEncodedInfo(), "UTF-8"));
    }

    @Test
    public void collectAllFillsTheReportInBothFormsAndRefreshUpdatesIt() throws Exception {
        DeviceInfo info = DeviceInfo.getInstance(app);
        // probing the group id is off, the custom one still fills it
        PermissionConfig.groupIdDisabled = true;
        PermissionConfig.customGroupId = " team-7 ";
        info.collectAll(new CollectConfig(ProviderHolder.getInstance()));
        String text = info.readValueSupplierString();
        assertFalse(text.matches(".*[=+/\\s].*"));
        JSONObject report = new JSONObject(new String(Base64.decode(text, Base64.URL_SAFE), "UTF-8"));
        assertEquals("encoded", report.getString("form"));
        assertEquals(app.getPackageName(), report.getString("source"));
        assertEquals(Build.MODEL, report.getString("deviceModel"));
        assertEquals("team-7", report.getString("groupId"));
        assertEquals(Build.FINGERPRINT, report.getJSONArray("extra").get(0));
        assertEquals("raw", raw(info).getString("form"));
        info.refresh();
        long first = raw(info).getLong("refresh");
        Thread.sleep(20);
        info.refresh();
        assertTrue(raw(info).getLong("refresh") > first);
    }

    @Test
    public void aFailedEncodingIsReportedAndGivesNull() {
        DeviceInfo info = DeviceInfo.getInstance(app);
        info.collectAll(new CollectConfig(null));
        ShadowLog.clear();
        assertNull(info.readValueSupplierString());
        assertNull(info.readEncodedInfo());
        assertEquals(2, ShadowLog.getLogsForTag("zenbedex").size());
        assertTrue(ShadowLog.getLogsForTag("zenbedex").get(1).msg.startsWith("2: "));
        assertTrue(ShadowLog.getLogsForTag("zenbedex").get(1).msg.contains("NullPointerException"));
    }

    @Test
    public void suppliersReadTheirValuesAndTheTrackerFollowsFixes() throws Throwable {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        assertEquals(false, WifiEnabledSupplier.create(app).supply());
        wifi.setWifiEnabled(true);
        assertEquals(true, WifiEnabledSupplier.create(app).supply());
        WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setInetAddress(InetAddress.getByName("192.168.1.20"));
        shadowOf(wifi).setConnectionInfo(connection);
        assertEquals("192.168.1.20", WifiInfoSupplier.create(app, wifi).supply());

        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        int without = (Integer) LocationValueSupplier.create(app, location).get();
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertEquals(without + 1, LocationValueSupplier.create(app, location).get());
        assertEquals(0, LocationValueSupplier.create(app, null).get());

        // a clock set back gives an uptime of 1, not a negative one
        long start = DeviceInfoTimer.startTime;
        DeviceInfoTimer.startTime = System.currentTimeMillis() + 60000;
        assertEquals(1L, UptimeSupplier.create(app).supply());
        DeviceInfoTimer.startTime = start;
        assertEquals(Collections.singletonList(Build.FINGERPRINT), ProviderHolder.getInstance().getList());

        LocationTracker tracker = new LocationTracker();
        Location fix = new Location("gps");
        tracker.onLocationChanged(fix);
        assertFalse(tracker.hasFix);
        fix.setLatitude(31.2);
        tracker.onLocationChanged(fix);
        assertTrue(tracker.hasFix);
        tracker.onStatusChanged("gps", 2, null);
        assertTrue(tracker.hasFix);
        tracker.onStatusChanged("gps", 1, null);
        assertFalse(tracker.hasFix);
        tracker.onLocationChanged(fix);
        tracker.onProviderDisabled("gps");
        assertFalse(tracker.hasFix);
    }

    @Test
    public void probeSettingsAreStoredThenAppliedAndABadPartStopsTheRest() {
        new ProbeTask(app, "{\"1\":{\"probe_mode\":\"b\"},\"2\":{\"operator\":true,\"groupId\":\"g1\"}}").run();
        assertEquals("b", PrefsStore.getValue(app, "probe_mode", ""));
        assertTrue(PermissionConfig.isOperatorMode);
        assertEquals("g1", PermissionConfig.customGroupId);
        PermissionConfig.isOperatorMode = false;
        new ProbeTask(app, "{\"1\":{\"probe_mode\":\"c\"}}").run();
        assertEquals("c", PrefsStore.getValue(app, "probe_mode", ""));
        assertFalse(PermissionConfig.isOperatorMode);
    }
}
