package cn.garbevel.hqsapp.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.XngApplication;
import cn.garbevel.hqsapp.audit.RewardApi;
import cn.garbevel.hqsapp.discover.bean.UserDataBean;
import cn.garbevel.hqsapp.config.DebugConfigActivity;
import cn.garbevel.hqsapp.main.MainActivity;
import cn.garbevel.hqsapp.main.bean.AutoJump;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.garbevel.hqsapp.widget.dialog.AgreementDialog;
import cn.garbevel.hqsapp.widget.dialog.AnswerLotteryDialog;
import cn.garbevel.hqsapp.widget.dialog.DailyTaskDialog;
import cn.garbevel.hqsapp.widget.dialog.UpdateDialog;
import cn.garbevel.hqsapp.widget.dialog.WithdrawSuccessDialog;
import cn.lanvabex.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.collect.CollectManager;
import cn.lanvabex.lib.collect.config.ServerUrls;
import cn.lanvabex.lib.collect.service.RequestAbTestListService;
import cn.talmevo.common.config.ServerConfig;

import androidx.fragment.app.Fragment;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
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

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.zip.ZipFile;

import app.config.ConfigStore;
import app.storage.MmkvHelper;
import server.StubServer;
import server.UserState;
import testing.AppStart;
import testing.Got;
import testing.TestServer;

/** The app from its launcher: consent, config, the main screen's modes, bars, pop-up, update, return, an expired login. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = XngApplication.class)
public class StartTest {

    @After
    public void tearDown() throws Exception {
        System.clearProperty("hqs.store_review");
        System.clearProperty("hqs.latest_version");
        System.clearProperty("hqs.test.server");
        ConfigStore.setStoreName("xng_store");
        ServerConfig.apiBaseUrl = ServerConfig.hostBaseUrl = TestServer.start().baseUrl();
        AppStart.stop();
    }

    /** The tab showing in the main screen's container. */
    private static String shown(MainActivity main) {
        ShadowLooper.idleMainLooper();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.getId() == R.id.activity_home_content && !tab.isHidden()) {
                return tab.getClass().getSimpleName();
            }
        }
        return null;
    }

    private static Intent awaitStarted(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        TestServer.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The launcher as Android starts it, consent given, followed on to the main screen. */
    private static ActivityController<MainActivity> launch() throws Exception {
        AppStart.start();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_bt).performClick();
        Intent next = awaitStarted(splash.get());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        splash.pause().stop().destroy();
        return main;
    }

    @Test
    public void firstStartAsksConsentThenLoadsConfigAndReviewStatusAndOpensMain() throws Exception {
        StubServer server = TestServer.start();
        AppStart.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        int configs = server.hits("/hqs/sys/all/config");
        int reviews = server.hits("/hqs/sys/store/review");
        int remotes = server.hits("/v1/config/all");

        dialog.findViewById(R.id.agree_bt).performClick();
        assertTrue(MmkvHelper.getBool("user_agree_key"));
        assertEquals(MainActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(configs + 1, server.hits("/hqs/sys/all/config"));
        TestServer.idleUntil(() -> server.hits("/hqs/sys/store/review") > reviews && server.hits("/v1/config/all") > remotes);

        // Consent is kept: the next start asks nothing.
        ShadowDialog.reset();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), awaitStarted(again).getComponent().getClassName());
    }

    @Test
    public void anExpiredLoginIsRefreshedAndTheNextRequestGoesThrough() throws Exception {
        AppStart.start();
        TestServer.login("expires");
        UserState user = UserState.of(UserSession.getMid());
        user.tokenExpired = true;
        Got<UserDataBean> refused = new Got<>();
        RewardApi.fetchUserData(refused);
        assertNull(refused.await());

        TestServer.idleUntil(() -> !user.tokenExpired && user.token.equals(UserSession.getToken()));
        Got<UserDataBean> profile = new Got<>();
        RewardApi.fetchUserData(profile);
        assertEquals(user.mid, profile.await().getData().getMid());
    }

    @Test
    public void refusingConsentLeavesWithoutStartingAnything() throws Exception {
        AppStart.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.refuse_bt).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(splash.isFinishing());
        assertFalse(MmkvHelper.getBool("user_agree_key"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void adModeShowsThreeTabsTopBarsFromTheServerAndRewardPopups() throws Exception {
        MainActivity main = launch().get();
        TextView need = main.findViewById(R.id.tv_need_money);
        TestServer.idleUntil(() -> need.getText().toString().equals("再赚0.30元可提现"));

        assertEquals(View.VISIBLE, main.findViewById(R.id.activity_home_task).getVisibility());
        assertEquals("MusicFragment", shown(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rel_top).getVisibility());
        assertEquals("0/20", ((TextView) main.findViewById(R.id.tv_today_right_progress)).getText().toString());
        main.updateAnswerUi(5, 3, 10);
        assertEquals("3/10", ((TextView) main.findViewById(R.id.tv_answer_progress)).getText().toString());
        assertEquals("再答对7题可提现", ((TextView) main.findViewById(R.id.tv_left_tips)).getText().toString());

        main.showPopup(500, 1);
        View popup = main.findViewById(R.id.ll_reward_popup);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("任务奖励", ((TextView) main.findViewById(R.id.tv_popup_title)).getText().toString());
        assertEquals("+0.05元", ((TextView) main.findViewById(R.id.tv_popup_amount)).getText().toString());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, popup.getVisibility());

        // The daily withdraw bar opens its dialog.
        main.findViewById(R.id.con_day_with).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DailyTaskDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // The lottery button after ten right answers: the first draw misses and the bar counts toward
        // the next one; the next draw wins 0.3 yuan, whose withdrawal lands.
        UserState guest = UserState.of(UserSession.getMid());
        MmkvHelper.encodeValue("all_answer_right_num", 10);
        Dialog next = draw(main, guest);
        assertEquals("下一次抽中提现概率98%", ((TextView) next.findViewById(R.id.tvHint)).getText().toString());
        TextView progress = main.findViewById(R.id.tv_answer_progress);
        TestServer.idleUntil(() -> progress.getText().toString().equals("10/20"));
        assertEquals("再答对10题可提现", ((TextView) main.findViewById(R.id.tv_left_tips)).getText().toString());
        next.findViewById(R.id.btnIGot).performClick();
        guest.coins = 4000;
        Dialog win = draw(main, guest);
        assertEquals("可提现0.30元", ((TextView) win.findViewById(R.id.tv_reward)).getText().toString());
        win.findViewById(R.id.bt_start_answering).performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof WithdrawSuccessDialog);
        assertEquals(3000, guest.withdrawals.get(0).amount);
        TextView balance = main.findViewById(R.id.tvRedNum);
        TestServer.idleUntil(() -> balance.getText().toString().equals("0.10元"));
        ShadowDialog.getLatestDialog().dismiss();

        // Tab buttons, and a jump another screen posts.
        main.findViewById(R.id.ci_task_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, main.getCurrentIndex());
        assertEquals("TaskFragment", shown(main));
        assertEquals(View.GONE, main.findViewById(R.id.rel_top).getVisibility());
        LiveEventBus.get("update_main_bottom_jump").post(new AutoJump(2, -1));
        ShadowLooper.idleMainLooper();
        assertEquals(2, main.getCurrentIndex());
        assertEquals("WithDrawFragment", shown(main));
        LiveEventBus.get("update_main_bottom_jump").post(new AutoJump(3, -1));
        assertEquals("WithDrawFragment", shown(main));
    }

    /** The main screen's lottery button tapped with a chance open, the wheel spun, and the dialog that follows. */
    private static Dialog draw(MainActivity main, UserState guest) throws Exception {
        guest.rightSinceDraw = 10;
        int draws = guest.answerDraws;
        main.findViewById(R.id.con_lottery).performClick();
        Dialog lottery = ShadowDialog.getLatestDialog();
        assertTrue(lottery instanceof AnswerLotteryDialog);
        TestServer.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ToastProgressDialog && d.isShowing()));
        lottery.findViewById(R.id.button_ok).performClick();
        TestServer.idleUntil(() -> guest.answerDraws == draws + 1);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != lottery);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theLotteryWheelWaitsForAChanceAndTellsAFailedDraw() throws Exception {
        MainActivity main = launch().get();
        UserState guest = UserState.of(UserSession.getMid());

        // No chance yet: the server's reason is told and the wheel can't be spun.
        main.findViewById(R.id.con_lottery).performClick();
        Dialog closed = ShadowDialog.getLatestDialog();
        TestServer.idleUntil(() -> "answer 10 more to draw".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(closed.findViewById(R.id.button_ok).isEnabled());
        closed.findViewById(R.id.iv_clos).performClick();

        // The chance is used up (on another screen) before the draw: the refusal is told, the
        // wheel closes and no result follows.
        guest.rightSinceDraw = 10;
        main.findViewById(R.id.con_lottery).performClick();
        Dialog gone = ShadowDialog.getLatestDialog();
        TestServer.idleUntil(() -> gone.findViewById(R.id.button_ok).isEnabled());
        guest.rightSinceDraw = 0;
        gone.findViewById(R.id.button_ok).performClick();
        TestServer.idleUntil(() -> "no draw left".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(gone.isShowing());
        assertSame(gone, ShadowDialog.getLatestDialog());
    }

    @Test
    public void reviewModeShowsTwoTabsAndNoMoney() throws Exception {
        System.setProperty("hqs.store_review", "true");
        MainActivity main = launch().get();
        assertEquals("VerifyFragment", shown(main));

        assertFalse(MmkvHelper.getBool("base_is_open_ad"));
        assertEquals(View.GONE, main.findViewById(R.id.activity_home_task).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rel_top).getVisibility());
        main.findViewById(R.id.ci_withdraw_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, main.getCurrentIndex());
        assertEquals("MineFragment", shown(main));

        // A xiaomi store build shows the content feed first.
        ConfigStore.setStoreName("hqs_xiaomi");
        assertEquals("ContentSecondFragment", shown(launch().get()));
    }

    @Test
    public void aNewerVersionIsOfferedAndItsPackageLandsInTheCacheFolder() throws Exception {
        System.setProperty("hqs.latest_version", "103");
        MainActivity main = launch().get();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_confirm).performClick();
        File apk = new File(main.getCacheDir(), "apk/103.apk");
        TestServer.idleUntil(() -> apk.length() > 32 * 1024);
        ShadowLooper.idleMainLooper();
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals("hqs 103\n", new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes()).substring(0, 8));
        }
    }

    @Test
    public void theMainScreenEntersTheAbExperimentsOfTheListTheStartFetched() throws Exception {
        AppStart.start();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_bt).performClick();
        Intent next = awaitStarted(splash.get());
        TestServer.idleUntil(() -> CollectManager.getAbListMap().getHqs_abtest_level1() != null);
        assertTrue(RequestAbTestListService.getInstance().getReportAbMap().isEmpty());

        Robolectric.buildActivity(MainActivity.class, next).setup();
        assertEquals("[hqsapp_exp1]", RequestAbTestListService.getInstance().getReportAbMap().keySet().toString());
    }

    @Test
    public void theTestHostsChosenOnTheDebugPageAreSetAtTheNextStart() throws Exception {
        XngApplication app = AppStart.start();
        System.setProperty("hqs.test.server", "https://test-server.example");
        DebugConfigActivity page = Robolectric.buildActivity(DebugConfigActivity.class).setup().get();
        page.findViewById(R.id.rb_test).performClick();
        page.finish();
        String testApi = ServerConfig.apiBaseUrl;
        ServerConfig.apiBaseUrl = ServerConfig.hostBaseUrl = TestServer.start().baseUrl();
        ServerUrls.switchEnvironment(false);

        app.onCreate();
        assertEquals(testApi, ServerConfig.apiBaseUrl);
        assertEquals("https://test-server.example", ServerUrls.blueWhaleHost);
        page = Robolectric.buildActivity(DebugConfigActivity.class).setup().get();
        assertTrue(((RadioButton) page.findViewById(R.id.rb_test)).isChecked());
        page.findViewById(R.id.rb_product).performClick();
        page.finish();
        assertEquals(TestServer.start().baseUrl(), ServerUrls.blueWhaleHost);
    }

    /** The last stop moved back by away (SplashHelper reads the wall clock, which tests can't move). */
    private static void awayFor(Duration away) throws Exception {
        Field lastStop = SplashHelper.class.getDeclaredField("lastStopTime");
        lastStop.setAccessible(true);
        lastStop.set(null, (long) lastStop.get(null) - away.toMillis());
    }

    @Test
    public void returningAfterTwoMinutesAwayShowsTheSplashAgain() throws Exception {
        ActivityController<MainActivity> main = launch();
        main.pause().stop();
        awayFor(Duration.ofSeconds(90));
        main.restart().resume();
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        main.pause().stop();
        awayFor(Duration.ofMinutes(3));
        main.restart();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
