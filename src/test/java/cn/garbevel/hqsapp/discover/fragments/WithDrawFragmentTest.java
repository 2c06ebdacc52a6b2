package cn.garbevel.hqsapp.discover.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.MmkvHelper;
import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.XngApplication;
import cn.garbevel.hqsapp.main.MainActivity;
import cn.garbevel.hqsapp.main.bean.AutoJump;
import cn.garbevel.hqsapp.me.SettingsActivity;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.garbevel.hqsapp.signin.WithDrawRecordActivity;
import cn.garbevel.hqsapp.widget.dialog.AnswerLotteryDialog;
import cn.garbevel.hqsapp.widget.dialog.ConfirmDialog;
import cn.garbevel.hqsapp.widget.dialog.NextDrawDialog;
import cn.garbevel.hqsapp.widget.dialog.WeChatLoginDialog;
import cn.garbevel.hqsapp.widget.dialog.WithdrawDialog;
import cn.garbevel.hqsapp.widget.dialog.WithdrawSuccessDialog;
import cn.talmevo.common.utils.Util;
import cn.lanvabex.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import server.UserState;
import testing.AppStart;
import testing.TestServer;
import testing.WeChat;

/** The wallet tab against the server stand-in: packets 0.3 yuan (no answers, level 1), 1 yuan (50 answers), 5 yuan (200 answers, level 3). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = XngApplication.class)
public class WithDrawFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View root;
    private UserState user;

    @Before
    public void setUp() throws Exception {
        AppStart.start();
        MmkvHelper.encodeValue("base_is_open_ad", true);
    }

    @After
    public void tearDown() throws Exception {
        AppStart.stop();
    }

    /** Signs in with these coins and right answers (the quiz keeps its count in MMKV). */
    private void signIn(int coins, int rightAnswers) throws Exception {
        TestServer.login("wallet");
        user = UserState.of(UserSession.getMid());
        user.coins = coins;
        user.rightAnswers = rightAnswers;
        MmkvHelper.encodeValue("all_answer_right_num", rightAnswers);
    }

    /** The main screen, its withdraw tab button tapped, the tab's packets loaded. */
    private void open() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        click(activity.findViewById(R.id.ci_withdraw_btn));
        root = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WithDrawFragment).findFirst().get().getView();
        RecyclerView packets = root.findViewById(R.id.rv_notice);
        TestServer.idleUntil(() -> packets.getAdapter().getItemCount() == 4);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A click a while after the last one (the tab drops clicks within 800 ms). */
    private void click(View view) throws Exception {
        Field last = Util.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private void selectPacket(int position) throws Exception {
        RecyclerView packets = root.findViewById(R.id.rv_notice);
        click(packets.getChildAt(position).findViewById(R.id.item_rel));
    }

    private Dialog waitForDialog(Class<? extends Dialog> type) throws Exception {
        TestServer.idleUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_custom_center_tv)).getText().toString();
    }

    @Test
    public void walletLoadsAndAPacketShowsItsConditions() throws Exception {
        signIn(5000, 7);
        open();
        assertEquals("0.50", text(R.id.tv_free_money));
        assertEquals("ID:" + user.mid, text(R.id.tv_mid));
        assertEquals("Lv.1", text(R.id.tv_level));
        assertEquals("再答对10题可获得1次提现机会", text(R.id.tv_need_num));
        assertEquals("0.3元提现说明：", text(R.id.tv_with_des));
        assertEquals("【提现条件】:余额满足0.3元", text(R.id.tv_condition));
        assertEquals("进度：100%", text(R.id.tv_progress_rate));

        selectPacket(1);
        assertEquals("1元提现说明：", text(R.id.tv_with_des));
        assertEquals("累计答对50道题即可领取", text(R.id.tv_condition));
        assertEquals("【当前题数】：7", text(R.id.tv_current_free));
        assertEquals("进度：14.00%", text(R.id.tv_progress_rate));
    }

    @Test
    public void withdrawNowChecksTheConditionsLocally() throws Exception {
        signIn(2000, 7);
        open();
        assertEquals("【当前余额】：0.20元", text(R.id.tv_current_free));
        assertEquals("进度：66.67%", text(R.id.tv_progress_rate));
        click(root.findViewById(R.id.tv_with));
        assertEquals("余额不足，继续赚钱哦~", toast());
        selectPacket(1);
        click(root.findViewById(R.id.tv_with));
        assertEquals("答对题数不足，继续加油哦~", toast());

        MmkvHelper.encodeValue("all_answer_right_num", 200);
        MmkvHelper.encodeValue("account_red_num", 60000);
        selectPacket(2);
        click(root.findViewById(R.id.tv_with));
        assertEquals("用户等级不足，继续加油哦~", toast());
        assertTrue(user.withdrawals.isEmpty());
    }

    @Test
    public void withdrawNowPaysSmallAmountsAndSendsLargeOnesToReview() throws Exception {
        signIn(15000, 50);
        open();
        click(root.findViewById(R.id.tv_with));
        Dialog paid = waitForDialog(WithdrawSuccessDialog.class);
        assertEquals("提现成功0.30元", dialogText(paid, R.id.tv_reward));
        TestServer.idleUntil(() -> text(R.id.tv_free_money).equals("1.20"));
        click(paid.findViewById(R.id.bt_start_answering));

        selectPacket(1);
        click(root.findViewById(R.id.tv_with));
        waitForDialog(ConfirmDialog.class);
        TestServer.idleUntil(() -> text(R.id.tv_free_money).equals("0.20"));
        assertEquals(2, user.withdrawals.size());
    }

    @Test
    public void aReloadSelectsTheFirstPacketWhereItIsShownAndAResultAfterLeavingIsDropped() throws Exception {
        signIn(15000, 50);
        open();
        selectPacket(1);
        click(root.findViewById(R.id.tv_retry));
        TestServer.idleUntil(() -> text(R.id.tv_with_des).equals("0.3元提现说明："));
        RecyclerView packets = root.findViewById(R.id.rv_notice);
        ShadowLooper.idleMainLooper();
        assertEquals(2131165843, shadowOf(packets.getChildAt(0).findViewById(R.id.item_rel).getBackground()).getCreatedFromResId());
        assertEquals(2131165842, shadowOf(packets.getChildAt(1).findViewById(R.id.item_rel).getBackground()).getCreatedFromResId());

        // The stand-in holds its answer while the user leaves the main screen.
        StubServer server = TestServer.start();
        int asked = server.hits("/hqs/withdraw");
        synchronized (user) {
            click(root.findViewById(R.id.tv_with));
            TestServer.idleUntil(() -> server.hits("/hqs/withdraw") == asked + 1);
            activity.finish();
            controller.pause().stop().destroy();
        }
        TestServer.idleUntil(() -> user.withdrawals.size() == 1);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(3000, user.withdrawals.get(0).amount);
    }

    @Test
    public void withdrawNowAsksALoggedOutUserToSignIn() throws Exception {
        open();
        click(root.findViewById(R.id.tv_with));
        waitForDialog(WeChatLoginDialog.class);
    }

    @Test
    public void signingInThroughWeChatShowsTheNewUserAndBalanceAtOnce() throws Exception {
        UserState.named("wx:withdraw-in").coins = 12300;
        open();
        click(root.findViewById(R.id.tv_with));
        WeChat.signIn(waitForDialog(WeChatLoginDialog.class), "withdraw-in");
        long mid = UserState.named("wx:withdraw-in").mid;
        TestServer.idleUntil(() -> text(R.id.tv_mid).equals("ID:" + mid) && text(R.id.tv_free_money).equals("1.23"));
    }

    @Test
    public void answerLotteryMissesFirstThenWinsAWithdrawal() throws Exception {
        signIn(3000, 10);
        user.rightSinceDraw = 10;
        open();
        assertEquals("立即抽奖", text(R.id.tv_go_answer));

        Dialog next = draw();
        assertEquals("下一次抽中提现概率98%", dialogText(next, R.id.tvHint));
        click(next.findViewById(R.id.banner_container));

        // A win closed without withdrawing reloads the tab: the chance is used up.
        nextChance();
        Dialog win = draw();
        assertEquals("可提现0.30元", dialogText(win, R.id.tv_reward));
        click(win.findViewById(R.id.close_iv));
        TestServer.idleUntil(() -> text(R.id.tv_go_answer).equals("去答题"));
        assertTrue(user.withdrawals.isEmpty());

        nextChance();
        win = draw();
        click(win.findViewById(R.id.bt_start_answering));
        waitForDialog(WithdrawSuccessDialog.class);
        assertEquals(3000, user.withdrawals.get(0).amount);
    }

    /** Ten more right answers, then the tab reloaded (its retry reloads it). */
    private void nextChance() throws Exception {
        user.rightSinceDraw = 10;
        click(root.findViewById(R.id.tv_retry));
        TestServer.idleUntil(() -> text(R.id.tv_go_answer).equals("立即抽奖"));
    }

    /** Opens the lottery from the tab, draws, and waits for the dialog that follows. */
    private Dialog draw() throws Exception {
        int draws = user.answerDraws;
        click(root.findViewById(R.id.tv_go_answer));
        Dialog lottery = waitForDialog(AnswerLotteryDialog.class);
        TestServer.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ToastProgressDialog && d.isShowing()));
        click(lottery.findViewById(R.id.button_ok));
        TestServer.idleUntil(() -> user.answerDraws == draws + 1);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return waitForDialog(user.answerDraws == 1 ? NextDrawDialog.class : WithdrawDialog.class);
    }

    @Test
    public void recordsSettingsAndTheAnswerIconOpenFromTheTab() throws Exception {
        signIn(0, 0);
        open();
        click(root.findViewById(R.id.tv_record));
        assertEquals(WithDrawRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(root.findViewById(R.id.tv_set));
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        List<AutoJump> jumps = new ArrayList<>();
        Observer<AutoJump> observer = jumps::add;
        LiveEventBus.get("update_main_bottom_jump", AutoJump.class).observeForever(observer);
        click(root.findViewById(R.id.iv_go_answer));
        LiveEventBus.get("update_main_bottom_jump", AutoJump.class).removeObserver(observer);
        assertEquals(0, jumps.get(0).getIndex());
    }
}
