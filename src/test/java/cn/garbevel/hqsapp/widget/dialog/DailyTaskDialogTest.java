package cn.garbevel.hqsapp.widget.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.storage.MmkvHelper;
import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.XngApplication;
import cn.garbevel.hqsapp.main.MainActivity;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.lanvabex.widget.progress.ToastProgressDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import server.UserState;
import testing.AppStart;
import testing.Taps;
import testing.TestServer;

/** The daily withdraw tasks from the started app's main screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = XngApplication.class)
public class DailyTaskDialogTest {
    private UserState user;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppStart.start();
        TestServer.login("daily");
        MmkvHelper.encodeValue("base_is_open_ad", true);
        user = UserState.of(UserSession.getMid());
        user.rightDay = LocalDate.now();
        // 20 right today: the first task (20) is done, the second (50) is not.
        user.rightToday = 20;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        AppStart.stop();
    }

    /** The main screen's daily withdraw bar opens the dialog; it shows once the tasks have come. */
    private DailyTaskDialog open() throws Exception {
        Taps.tap(activity.findViewById(R.id.con_day_with));
        DailyTaskDialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof DailyTaskDialog) {
                dialog = (DailyTaskDialog) shown;
            }
        }
        assertTrue(dialog.isShowing());
        TestServer.idleUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ToastProgressDialog && d.isShowing()));
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int progress(Dialog dialog, int id) {
        return ((ProgressBar) dialog.findViewById(id)).getProgress();
    }

    @Test
    public void doneTaskDrawsAChanceThenWithdrawsIt() throws Exception {
        DailyTaskDialog dialog = open();
        assertEquals("今日答对\n20题", text(dialog, R.id.question_first));
        assertEquals("20/20", text(dialog, R.id.progress_first));
        assertEquals(100, progress(dialog, R.id.progress_bar_first));
        assertEquals("立即提现", text(dialog, R.id.action_btn_first));
        assertEquals("20/50", text(dialog, R.id.progress_second));
        assertEquals(40, progress(dialog, R.id.progress_bar_second));
        assertEquals("继续答题", text(dialog, R.id.action_btn_second));

        // The done task opens its lottery; the spin ends on the server's amount.
        dialog.findViewById(R.id.action_btn_first).performClick();
        DailyLotteryDialog lottery = (DailyLotteryDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof DailyLotteryDialog).findFirst().get();
        TestServer.idleUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ToastProgressDialog && d.isShowing()));
        lottery.findViewById(R.id.button_ok).performClick();
        Field lastTime = DailyLotteryDialog.class.getDeclaredField("lastTime");
        lastTime.setAccessible(true);
        TestServer.idleUntil(() -> {
            try {
                return lastTime.getLong(lottery) > 0;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertFalse(lottery.isShowing());

        // The won chance with the time left to withdraw it (30 minutes).
        Dialog chance = ShadowDialog.getLatestDialog();
        assertTrue(chance instanceof CountdownWithdrawDialog);
        assertEquals("获得提现0.3元机会", text(chance, R.id.tv_reward));
        assertTrue(text(chance, R.id.tv_countdown).matches("179\\d秒"));
        chance.findViewById(R.id.bt_start_answering).performClick();
        TestServer.idleUntil(() -> text(dialog, R.id.first_pay_money).equals("0.3元可提现"));
        assertEquals(View.GONE, dialog.findViewById(R.id.progress_bar_first).getVisibility());
        assertTrue(text(dialog, R.id.count_down_first).matches("00:29:5\\d|00:30:0\\d"));

        // Not enough coins yet: nothing is asked.
        dialog.findViewById(R.id.action_btn_first).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(user.withdrawals.isEmpty());
        // With the coins, the chance is withdrawn and the task shows it.
        user.coins = 3000;
        MmkvHelper.encodeValue("account_red_num", 3000);
        dialog.findViewById(R.id.action_btn_first).performClick();
        TestServer.idleUntil(() -> text(dialog, R.id.action_btn_first).equals("已提现"));
        assertEquals(1, user.withdrawals.size());
        assertEquals(0, user.coins);
        assertFalse(dialog.findViewById(R.id.action_btn_first).isEnabled());
    }

    @Test
    public void chanceCountsDownAndShowsExpiredWhenItsTimeIsUp() throws Exception {
        UserState.Item item = new UserState.Item(UserState.newItemId(), 3000, 0, 1, 1);
        item.taskId = "withdraw_20";
        item.timeOut = System.currentTimeMillis() + 600_000;
        user.items.put(item.id, item);
        user.dailyDraws.put("withdraw_20", item);

        DailyTaskDialog dialog = open();
        assertEquals("立即提现", text(dialog, R.id.action_btn_first));
        // The server's seconds left and 3 more, as hours, minutes and seconds.
        assertTrue(text(dialog, R.id.count_down_first).matches("00:10:0[0-3]"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(text(dialog, R.id.count_down_first).matches("00:09:0[0-3]"));

        // Time up on the server too: the end of the countdown asks again and shows it expired.
        item.timeOut = System.currentTimeMillis() - 1;
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(545));
        TestServer.idleUntil(() -> text(dialog, R.id.action_btn_first).equals("已过期"));
        assertFalse(dialog.findViewById(R.id.action_btn_first).isEnabled());
        assertEquals("0.3元可提现", text(dialog, R.id.first_pay_money));

        // One second left already counts as expired.
        item.timeOut = System.currentTimeMillis() + 1999;
        dialog.dismiss();
        DailyTaskDialog again = open();
        assertEquals("已过期", text(again, R.id.action_btn_first));
    }

    /** A chance the task's lottery won, withdrawable for msLeft more. */
    private UserState.Item drawn(String taskId, long msLeft) {
        UserState.Item item = new UserState.Item(UserState.newItemId(), 3000, 0, 1, 1);
        item.taskId = taskId;
        item.timeOut = System.currentTimeMillis() + msLeft;
        user.items.put(item.id, item);
        user.dailyDraws.put(taskId, item);
        return item;
    }

    @Test
    public void withdrawingOneChanceCountsTheOtherDownFromTheServersTimeLeft() throws Exception {
        user.rightToday = 50;
        for (int withdrawn : new int[] {R.id.action_btn_first, R.id.action_btn_second}) {
            user.dailyDraws.clear();
            user.coins = 3000;
            UserState.Item first = drawn("withdraw_20", 600_000);
            UserState.Item second = drawn("withdraw_50", 900_000);
            DailyTaskDialog dialog = open();
            assertTrue(text(dialog, R.id.count_down_first).matches("00:10:0[0-3]"));
            assertTrue(text(dialog, R.id.count_down_second).matches("00:15:0[0-3]"));

            // Five minutes later, on the server's clock too, one chance is withdrawn; the tasks
            // come again and the other row counts on from the time the server gives.
            shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(5));
            first.timeOut -= 300_000;
            second.timeOut -= 300_000;
            MmkvHelper.encodeValue("account_red_num", 3000);
            dialog.findViewById(withdrawn).performClick();
            TestServer.idleUntil(() -> text(dialog, withdrawn).equals("已提现"));
            if (withdrawn == R.id.action_btn_first) {
                assertTrue(text(dialog, R.id.count_down_second).matches("00:09:5\\d|00:10:0\\d"));
            } else {
                assertTrue(text(dialog, R.id.count_down_first).matches("00:04:5\\d|00:05:0\\d"));
            }
            dialog.dismiss();
        }
    }
}
