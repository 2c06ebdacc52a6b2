package cn.zenbedex.android.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import cn.talmevo.common.base.BaseApplication;
import cn.zenbedex.android.probe.device.DeviceIdStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DeviceIdStoreTest {
    /** What a restarted process sees: the store's memory is empty, only storage is left. */
    private static void forgetInMemory() throws Exception {
        Field f = DeviceIdStore.class.getDeclaredField("deviceId");
        f.setAccessible(true);
        f.set(DeviceIdStore.getInstance(), null);
    }

    @Test
    public void savedIdSurvivesARestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceIdStore store = DeviceIdStore.getInstance();
        forgetInMemory();
        assertNull(store.getId(app));
        store.setId("dev-123");
        store.setId("");
        assertEquals("dev-123", store.getId(app));
        store.save(app);
        long end = System.currentTimeMillis() + 5000;
        do {
            Thread.sleep(20);
            forgetInMemory();
        } while (store.getId(app) == null && System.currentTimeMillis() < end);
        assertEquals("dev-123", store.getId(app));
        Thread.sleep(200);
        // the file alone still gives it back when the preferences are gone
        app.getSharedPreferences("zenbedex_prefs", 0).edit().clear().commit();
        forgetInMemory();
        assertEquals("dev-123", store.getId(app));
    }
}
