package com.bytedance.pangrowthsdk.luckycat.repackage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdWaitTest {

    @Test
    public void waitersAreReleasedWhenAppLogReportsAnId() throws Exception {
        ReentrantLock lock = d1.a_2.getA();
        lock.lock();
        try {
            new Thread(() -> AppLog.init(RuntimeEnvironment.getApplication(),
                    new InitConfig("1", "test"))).start();
            assertTrue("waiter not released", d1.a_2.getB().await(10, TimeUnit.SECONDS));
        } finally {
            lock.unlock();
        }
        assertFalse(AppLog.getDid().isEmpty());
    }
}
