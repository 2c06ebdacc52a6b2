package cn.zenbedex.android.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import cn.talmevo.common.base.BaseApplication;
import cn.zenbedex.android.probe.config.PermissionFlags;
import cn.zenbedex.android.probe.receiver.UsbReceiver;
import cn.zenbedex.android.probe.util.PermissionChecker;
import cn.zenbedex.android.probe.util.StringHelper;
import cn.zenbedex.android.shell.FMAgent;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ProbeUtilsTest {
    @After
    public void tearDown() {
        FMAgent.usbConnected = false;
        PermissionFlags.readStorageEnabled = true;
        PermissionFlags.readPhoneStateEnabled = true;
    }

    @Test
    public void usbStateBroadcastSetsAndClearsTheConnectedFlag() {
        Application app = RuntimeEnvironment.getApplication();
        UsbReceiver receiver = new UsbReceiver();
        receiver.onReceive(app, new Intent("android.hardware.usb.action.USB_STATE").putExtra(UsbManager.USB_CONNECTED, true));
        assertTrue(FMAgent.usbConnected);
        receiver.onReceive(app, new Intent("android.hardware.usb.action.USB_STATE"));
        assertFalse(FMAgent.usbConnected);
    }

    @Test
    public void permissionChecksFollowGrantsAndTheConfigFlags() {
        Application app = RuntimeEnvironment.getApplication();
        String phone = "android.permission.READ_PHONE_STATE";
        String storage = "android.permission.READ_EXTERNAL_STORAGE";
        Shadows.shadowOf(app).denyPermissions(phone, storage);
        assertFalse(PermissionChecker.hasPhoneStatePermission(app));
        assertFalse(PermissionChecker.hasAllPermissions(app));
        Shadows.shadowOf(app).grantPermissions(phone, storage);
        assertTrue(PermissionChecker.hasPhoneStatePermission(app));
        assertTrue(PermissionChecker.hasAllPermissions(app, phone, storage));
        PermissionFlags.readStorageEnabled = false;
        assertFalse(PermissionChecker.hasStoragePermission(app));
    }

    @Test
    public void formatsIpMaskAndMac() {
        assertEquals("192.168.1.20", StringHelper.intToIp(0x1401A8C0));
        assertEquals("255.255.255.0", StringHelper.prefixToMask(24));
        assertTrue(StringHelper.isIpAddress("10.0.0.1"));
        assertFalse(StringHelper.isIpAddress("10.0.0"));
        assertEquals("0a:ff:00", StringHelper.bytesToHex(new byte[]{10, -1, 0}));
        assertEquals("", StringHelper.bytesToHex(null));
    }
}
