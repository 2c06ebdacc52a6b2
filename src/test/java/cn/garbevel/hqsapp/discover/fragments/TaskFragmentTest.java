package cn.garbevel.hqsapp.discover.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.GromoreRewardAdapter;
import app.storage.MmkvHelper;
import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.XngApplication;
import cn.garbevel.hqsapp.main.MainActivity;
import cn.garbevel.hqsapp.me.session.UserSession;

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
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import server.UserState;
import testing.AppStart;
import testing.Taps;
import testing.TestServer;

/** The task tab in the main screen of the started app, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = XngApplication.class)
public class TaskFragmentTest {
    private StubServer server;
    private UserState user;
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        AppStart.start();
        server = TestServer.start();
        TestServer.login("tasks");
        MmkvHelper.encodeValue("base_is_open_ad", true);
        user = UserState.of(UserSession.getMid());
        user.rightDay = LocalDate.now();
        // Five right answers today: the first task (right_5) is done, the others are open.
        user.rightToday = 5;
        // No reward ad loaded yet, as in a new process.
        GromoreRewardAdapter.INSTANCE.setRewardAd(null);
        GromoreRewardAdapter.INSTANCE.setLoading(false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The task tab, from the bottom bar.
        Taps.tap(activity.findViewById(R.id.ci_task_btn));
        assertEquals(1, activity.getCurrentIndex());
        list = activity.findViewById(R.id.rcv_tasks);
        TestServer.idleUntil(() -> list.getChildCount() == 4);
    }

    @After
    public void tearDown() throws Exception {
        // An ad load the test's end cut short would leave later shows waiting on it.
        GromoreRewardAdapter.INSTANCE.setRewardAd(null);
        GromoreRewardAdapter.INSTANCE.setLoading(false);
        AppStart.stop();
    }

    private View row(String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text(row, R.id.tv_title).equals(title)) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens the task's reward dialog from its button and waits for the make-money summary. */
    private Dialog openReward(View row) throws Exception {
        row.findViewById(R.id.btn_go).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestServer.idleUntil(() -> !text(dialog.getWindow().getDecorView(), R.id.tv_progress).isEmpty());
        return dialog;
    }

    @Test
    public void doneTaskIsClaimedWithARewardAdAndTheListShowsItTaken() throws Exception {
        View done = row("每日答对5首");
        assertEquals("5/5", text(done, R.id.tv_progress));
        assertEquals(100, ((ProgressBar) done.findViewById(R.id.progress_task)).getProgress());
        assertEquals("领取", text(done, R.id.btn_go));
        assertEquals("5/10", text(row("每日答对10首"), R.id.tv_progress));
        assertEquals(50, ((ProgressBar) row("每日答对10首").findViewById(R.id.progress_task)).getProgress());
        // The tab's badge: the reward waiting (300 coins).
        assertEquals("300", ((TextView) activity.findViewById(R.id.tv_task_tips)).getText().toString());

        // The stand-in is shared by the tests of this JVM: its counts go on from theirs.
        int finishes = server.hits("/hqs/task/daily/finish");
        int swaps = server.hits("/hqs/task/change/gromore");
        Dialog reward = openReward(done);
        View view = reward.getWindow().getDecorView();
        assertEquals("每日答对5首，奖励现金", text(view, R.id.tv_reward));
        assertEquals("0.03元", text(view, R.id.tv_cash));
        // No coins yet: 0.30 yuan to earn for the first packet.
        assertEquals("再赚0.30元，可提现0.3元", text(view, R.id.tv_progress));
        assertEquals("0.0%", text(view, R.id.tv_progress_percent));

        // The first accept finds no ad loaded: it says so and loads one.
        view.findViewById(R.id.bt_start_answering).performClick();
        assertFalse(reward.isShowing());
        assertEquals("视频准备中，请稍后再试~", text(ShadowToast.getLatestToast().getView(), cn.talmevo.common.R.id.toast_custom_center_tv));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(finishes, server.hits("/hqs/task/daily/finish"));

        // Accept takes no second tap within 800 ms (of the wall clock) of the last.
        Thread.sleep(800);
        Dialog again = openReward(done);
        again.getWindow().getDecorView().findViewById(R.id.bt_start_answering).performClick();
        TestServer.idleUntil(() -> user.tasksDone.contains("right_5"));
        TestServer.idleUntil(() -> text(row("每日答对5首"), R.id.btn_go).equals("已领取"));
        assertEquals(swaps + 1, server.hits("/hqs/task/change/gromore"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_reward_popup).getVisibility());
        assertEquals("+0.03元", ((TextView) activity.findViewById(R.id.tv_popup_amount)).getText().toString());
        assertEquals(300, MmkvHelper.getInt("account_red_num"));
        assertFalse(row("每日答对5首").findViewById(R.id.btn_go).isEnabled());
        // Taken tasks sort last and leave the badge.
        assertEquals("每日答对5首", text(list.getChildAt(3), R.id.tv_title));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_task_tips).getVisibility());
    }

    @Test
    public void openTaskJumpsToTheQuizTab() {
        View open = row("每日答对10首");
        assertEquals("去完成", text(open, R.id.btn_go));
        open.findViewById(R.id.btn_go).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(0, activity.getCurrentIndex());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
