package cn.lanvabex.widget.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import cn.lanvabex.lib.ui.R;
import cn.talmevo.common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NavigationBarTest {

    @Test
    public void showsTheTitleAndBackLeavesTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationBar bar = new NavigationBar(activity, null);
        activity.setContentView(bar);
        bar.setOnBackClickListener(v -> activity.finish());
        bar.setBackgroundColorRes(android.R.color.white);
        bar.setTitle("用户协议");

        assertEquals("用户协议", ((TextView) bar.findViewById(R.id.navigation_title)).getText().toString());
        assertEquals(Color.WHITE, ((ColorDrawable) bar.getBackground()).getColor());
        bar.findViewById(R.id.navigation_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
