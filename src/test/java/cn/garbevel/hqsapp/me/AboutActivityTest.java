package cn.garbevel.hqsapp.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.config.DebugConfigActivity;
import cn.talmevo.common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.Taps;
import testing.TestState;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AboutActivityTest {

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVersionBuildAndChannelAndTheEleventhLogoTapOpensTheDebugPage() throws Exception {
        TestState.reset(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AboutActivity.start(host);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        assertEquals("当前版本：1.0.2_102", text(about, R.id.about_version_tv));
        assertEquals("build:2022-09-26 12:06:09-4dafc645aea906048f5d6735362944eb4a1b56c4", text(about, R.id.about_build));
        assertEquals("Channel:xng_store", text(about, R.id.tv_channel));
        View logo = about.findViewById(R.id.about_logo_iv);
        for (int i = 0; i < 10; i++) {
            Taps.tap(logo);
        }
        assertNull(shadowOf(about).getNextStartedActivity());
        Taps.tap(logo);
        Intent debug = shadowOf(about).getNextStartedActivity();
        assertEquals(DebugConfigActivity.class.getName(), debug.getComponent().getClassName());
    }
}
