package cn.garbevel.hqsapp.splash;

import static org.junit.Assert.assertTrue;

import app.storage.MmkvHelper;
import cn.garbevel.hqsapp.XngApplication;

import com.qq.e.ads.RewardvideoPortraitADActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import testing.AppStart;

/** The app counts how long a reward video's screen was in front (SplashHelper), for the ad reports. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = XngApplication.class)
public class RewardPlayTimeTest {

    @After
    public void tearDown() throws Exception {
        AppStart.stop();
    }

    @Test
    public void playTimeAddsTheSpansTheVideoWasInFrontAndNotTheTimeAway() throws Exception {
        AppStart.start();
        ActivityController<RewardvideoPortraitADActivity> ad = Robolectric.buildActivity(RewardvideoPortraitADActivity.class).setup();
        Thread.sleep(300);
        ad.pause().stop();
        long first = MmkvHelper.getLong("play_duration");
        assertTrue("first span " + first, first >= 300);

        // 3 s away from the video are not counted.
        Thread.sleep(3000);
        ad.restart().resume();
        Thread.sleep(300);
        ad.pause().stop();
        long second = MmkvHelper.getLong("play_duration") - first;
        assertTrue("second span " + second, second >= 300 && second < 3000);
    }
}
