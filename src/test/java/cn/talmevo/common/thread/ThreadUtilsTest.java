package cn.talmevo.common.thread;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ThreadUtilsTest {

    @Test
    public void runsTheTaskOffTheMainThread() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        ThreadUtils.execute(() -> {
            ranOn.set(Thread.currentThread());
            done.countDown();
        });

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), ranOn.get());
    }

    @Test
    public void aFailingOrMissingTaskReachesNoCallerAndLaterTasksStillRun() throws Exception {
        ThreadUtils.execute(() -> {
            throw new IllegalStateException("task failed");
        });
        ThreadUtils.execute(null);
        CountDownLatch done = new CountDownLatch(1);
        ThreadUtils.execute(done::countDown);

        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
