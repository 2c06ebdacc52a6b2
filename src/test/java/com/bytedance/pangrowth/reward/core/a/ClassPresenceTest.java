package com.bytedance.pangrowth.reward.core.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassPresenceTest {

    @Test
    public void answersForPresentAndAbsentClasses() throws Exception {
        assertFalse(a_2.INSTANCE.a());

        Method check = a_2.class.getDeclaredMethod("a", String.class);
        check.setAccessible(true);
        assertEquals(true, check.invoke(a_2.INSTANCE, "java.lang.String"));
        assertEquals(false, check.invoke(a_2.INSTANCE, "com.bykv.vk.openvk.TTVfNative"));
    }
}
