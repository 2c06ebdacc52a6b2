package cn.talmevo.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.talmevo.common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SystemBarUtilsTest {

    private static boolean darkIcons(AppCompatActivity activity) {
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    @Test
    public void colouredThenTransparentStatusBar() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        SystemBarUtils.setStatusBarColor(activity, android.R.color.holo_red_dark, true);
        assertEquals(ContextCompat.getColor(activity, android.R.color.holo_red_dark), activity.getWindow().getStatusBarColor());
        assertTrue(darkIcons(activity));

        SystemBarUtils.setStatusBarTransparent(activity, false);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        assertFalse(darkIcons(activity));
    }

    @Test
    public void placeholderViewTakesTheStatusBarHeight() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View placeholder = new View(activity);
        placeholder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        SystemBarUtils.setStatueHeight(activity, placeholder);
        SystemBarUtils.setStatueHeight(activity, null);

        int expected = activity.getResources().getDimensionPixelOffset(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(expected > 0);
        assertEquals(expected, placeholder.getLayoutParams().height);
    }
}
