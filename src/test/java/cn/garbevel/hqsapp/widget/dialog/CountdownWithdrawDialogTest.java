package cn.garbevel.hqsapp.widget.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import cn.garbevel.hqsapp.R;
import cn.talmevo.common.base.BaseApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The countdown rule of a won withdraw chance: whole seconds left, told on confirm; close tells 0. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CountdownWithdrawDialogTest {

    private static int seconds(TextView countdown) {
        String text = countdown.getText().toString();
        assertTrue(text, text.endsWith("秒"));
        return Integer.parseInt(text.substring(0, text.length() - 1));
    }

    @Test
    public void countsDownAndConfirmTellsTheSecondsLeftWhileCloseTellsNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long[] told = {-1, -1};
        CountdownWithdrawDialog dialog = new CountdownWithdrawDialog(activity, 3000, 30);
        dialog.setConfirmListener((view, seconds) -> told[0] = seconds);
        dialog.onShow();
        shadowOf(getMainLooper()).idle();
        TextView countdown = dialog.findViewById(R.id.tv_countdown);
        assertEquals("获得提现0.3元机会", ((TextView) dialog.findViewById(R.id.tv_reward)).getText().toString());
        int first = seconds(countdown);
        assertTrue(first == 29 || first == 30);

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(first - 2, seconds(countdown));
        dialog.findViewById(R.id.bt_start_answering).performClick();
        assertEquals(first - 2, told[0]);
        assertFalse(dialog.isShowing());
        // The timer stops with the dialog.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(first - 2, seconds(countdown));

        CountdownWithdrawDialog other = new CountdownWithdrawDialog(activity, 3000, 30);
        other.setCloseListener((view, seconds) -> told[1] = seconds);
        other.onShow();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        other.findViewById(R.id.close_iv).performClick();
        assertEquals(0, told[1]);
    }
}
