package cn.garbevel.hqsapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.talmevo.common.base.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MiitHelperTest {
    @After
    public void tearDown() {
        System.clearProperty("msa.oaid");
        MiitHelper.setIsSupportOaid(true, 0);
    }

    @Test
    public void oaidArrivesThroughTheCallbackWhenTheDeviceHasAProvider() {
        System.setProperty("msa.oaid", "a1b2-c3d4");
        List<String> got = new ArrayList<>();
        new MiitHelper(got::add).getDeviceIds(RuntimeEnvironment.getApplication());
        assertEquals(List.of("a1b2-c3d4"), got);
        assertTrue(MiitHelper.isSupportOaid());
    }

    @Test
    public void unsupportedDeviceMarksOaidUnsupportedWithTheSdkCode() {
        List<String> got = new ArrayList<>();
        new MiitHelper(got::add).getDeviceIds(RuntimeEnvironment.getApplication());
        assertTrue(got.isEmpty());
        assertFalse(MiitHelper.isSupportOaid());
        assertEquals("1008612", MiitHelper.getErrorCode());
    }
}
