package cn.garbevel.hqsapp.widget.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.common.base.BaseApplication;
import cn.talmevo.library.net.NetLibary;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.UserState;
import testing.TestServer;
import testing.TestState;

/** The daily lottery: the spin stops on the slot that shows the server's amount; a failed load or draw is told and reports nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DailyLotteryDialogTest {
    private static final int[] SLOTS = {R.id.slot_1, R.id.slot_2, R.id.slot_3, R.id.slot_4,
            R.id.slot_5, R.id.slot_6, R.id.slot_7, R.id.slot_8};
    private static final int[] LABELS = {R.id.tv_slot_1, R.id.tv_slot_2, R.id.tv_slot_3, R.id.tv_slot_4,
            R.id.tv_slot_5, R.id.tv_slot_6, R.id.tv_slot_7, R.id.tv_slot_8};

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        TestState.reset(app);
        NetLibary.getInstance().init(app, "test", false);
        TestServer.login("lottery");
        UserState user = UserState.of(UserSession.getMid());
        user.rightDay = LocalDate.now();
        user.rightToday = 20;
    }

    /** The draw's answer (last_time) has come; in the app it comes well within the 2.5 s spin. */
    private static long lastTime(DailyLotteryDialog dialog) throws Exception {
        Field field = DailyLotteryDialog.class.getDeclaredField("lastTime");
        field.setAccessible(true);
        return field.getLong(dialog);
    }

    @Test
    public void spinStopsOnTheSlotShowingTheServersAmount() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DailyLotteryDialog dialog = new DailyLotteryDialog(activity, "withdraw_20", "withdrawPage");
        Dialog loading = ShadowDialog.getLatestDialog();
        long[] result = {-1, 0, 0};
        dialog.setResultListener((position, amount, lastTime) -> {
            result[0] = position;
            result[1] = amount;
            result[2] = lastTime;
        });
        dialog.onShow();
        TestServer.idleUntil(() -> !loading.isShowing());

        View draw = dialog.findViewById(R.id.button_ok);
        draw.performClick();
        assertFalse(draw.isEnabled());
        TestServer.idleUntil(() -> {
            try {
                return lastTime(dialog) > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // 2.5 s of spin, then the result stays 1 s before the dialog closes and tells it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertFalse(dialog.isShowing());
        int position = (int) result[0];
        assertEquals(3000, result[1]);
        assertTrue(result[2] > 1790 && result[2] <= 1800);
        for (int i = 0; i < SLOTS.length; i++) {
            int background = shadowOf(dialog.findViewById(SLOTS[i]).getBackground()).getCreatedFromResId();
            assertEquals(i == position ? R.drawable.shape_slot_highlight : R.drawable.shape_slot_normal, background);
            String label = ((TextView) dialog.findViewById(LABELS[i])).getText().toString();
            assertEquals(i == position, label.equals("0.3元"));
        }
    }

    @Test
    public void aFailedLoadOrDrawIsToldAndNoResultIsReported() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A task the server doesn't know: its lottery doesn't load and can't be drawn.
        DailyLotteryDialog unknown = new DailyLotteryDialog(activity, "withdraw_1", "withdrawPage");
        unknown.onShow();
        TestServer.idleUntil(() -> "no such task".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.findViewById(R.id.button_ok).isEnabled());
        unknown.dismiss();

        // The 50-answer task with 20 right answers: it loads, but the server refuses the draw.
        DailyLotteryDialog early = new DailyLotteryDialog(activity, "withdraw_50", "withdrawPage");
        Dialog loading = ShadowDialog.getLatestDialog();
        boolean[] reported = {false};
        early.setResultListener((position, amount, lastTime) -> reported[0] = true);
        early.onShow();
        TestServer.idleUntil(() -> !loading.isShowing());
        early.findViewById(R.id.button_ok).performClick();
        TestServer.idleUntil(() -> "task not finished".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertFalse(early.isShowing());
        assertFalse(reported[0]);
    }
}
