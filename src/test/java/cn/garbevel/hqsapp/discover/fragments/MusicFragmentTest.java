package cn.garbevel.hqsapp.discover.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ads.GromoreRewardAdapter;
import butterknife.internal.DebouncingOnClickListener;
import app.storage.MmkvHelper;
import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.XngApplication;
import cn.garbevel.hqsapp.main.MainActivity;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.garbevel.hqsapp.utils.DisplayFormatUtils;
import cn.garbevel.hqsapp.utils.DpSdkManager;
import cn.garbevel.hqsapp.utils.SoundPlayer;
import cn.garbevel.hqsapp.widget.dialog.StreakBonusDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import server.UserState;
import testing.TestServer;
import testing.AppStart;

/**
 * The quiz tab in the running app: MusicFragment in MainActivity on the content-feed and GroMore
 * stand-ins and the server stand-in. The user reads each item's sum to pick the right option.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = XngApplication.class)
public class MusicFragmentTest {
    private static final Pattern SUM = Pattern.compile("#(\\d+)\\n(\\d+) \\+ (\\d+) = \\?");
    private StubServer server;
    private UserState user;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private final Map<String, Integer> hitsBefore = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        AppStart.start();
        TestServer.login("quiz");
        // The splash stored that the app runs with ads.
        MmkvHelper.encodeValue("base_is_open_ad", true);
        user = UserState.of(UserSession.getMid());
        for (String path : new String[]{"/hqs/task/answer/right", "/hqs/task/answer/error", "/hqs/task/double", "/hqs/task/revival"}) {
            hitsBefore.put(path, server.hits(path));
        }
        // A new process: the content SDK not started, no reward ad loaded, no sound pool.
        setStatic(DpSdkManager.class, "instance", null);
        setStatic(SoundPlayer.class, "soundPool", null);
        GromoreRewardAdapter.INSTANCE.setRewardAd(null);
        GromoreRewardAdapter.INSTANCE.setLoading(false);
        // ButterKnife takes no click until a posted runnable runs; a test that ended first left it
        // unrun.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            // Left as a user leaves it: an answer still on its way finds the screen finishing.
            activity.finish();
            controller.pause().stop().destroy();
        }
        AppStart.stop();
    }

    /** Calls of a path in this test (the server stand-in lives as long as the JVM). */
    private int hits(String path) {
        return server.hits(path) - hitsBefore.getOrDefault(path, 0);
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The main screen, with the quiz tab added as its tab controller adds it. */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        if (activity.getSupportFragmentManager().findFragmentByTag("MusicFragment") == null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_home_content, new MusicFragment(), "MusicFragment").commitNow();
        }
    }

    private void launch() throws Exception {
        start();
        TestServer.idleUntil(() -> activity.findViewById(R.id.answer_layout_a) != null);
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The shown item's number, 1 for the first. */
    private int page() {
        return Integer.parseInt(sum().group(1));
    }

    private Matcher sum() {
        Matcher m = SUM.matcher(find(activity.findViewById(R.id.flContainer)));
        assertTrue(m.matches());
        return m;
    }

    private static String find(View view) {
        if (view instanceof TextView && SUM.matcher(((TextView) view).getText()).matches()) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = find(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Index of the right option of the shown item: 0 for A, 1 for B. */
    private int rightOption() {
        Matcher m = sum();
        String total = String.valueOf(Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(3)));
        return total.contentEquals(text(R.id.answer_text_a)) ? 0 : 1;
    }

    private void answer(boolean right) throws Exception {
        int answered = MmkvHelper.getInt("all_answer_num");
        int option = right ? rightOption() : 1 - rightOption();
        activity.findViewById(option == 0 ? R.id.answer_layout_a : R.id.answer_layout_b).performClick();
        TestServer.idleUntil(() -> MmkvHelper.getInt("all_answer_num") == answered + 1);
    }

    private CharSequence text(int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast.getView();
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.toast_custom_center_tv)).getText().toString();
    }

    private static boolean played(int raw) throws Exception {
        Field field = SoundPlayer.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        SoundPool pool = (SoundPool) field.get(null);
        shadowOf(pool).notifyResourceLoaded(raw, true);
        return shadowOf(pool).wasResourcePlayed(raw);
    }

    private int digit(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rightAnswerShowsStreakPanelRewardAndCountersThenNextItem() throws Exception {
        launch();
        assertEquals(1, page());
        answer(true);

        assertEquals(1, hits("/hqs/task/answer/right"));
        assertEquals(1, user.rightAnswers);
        assertTrue(played(R.raw.answer_right));
        assertEquals(View.VISIBLE, visibility(R.id.reward_panel));
        assertEquals(View.VISIBLE, visibility(R.id.first_num_img));
        assertEquals(DisplayFormatUtils.getDigitDrawable(1), digit(R.id.first_num_img));
        assertEquals(View.VISIBLE, visibility(R.id.tv_countdown));
        assertEquals(1, MmkvHelper.getInt("all_answer_num"));
        assertEquals(1, MmkvHelper.getInt("all_answer_right_num"));
        assertEquals(user.coins, MmkvHelper.getInt("account_red_num"));
        assertEquals("答对奖励", popup());
        assertEquals("1/1", text(R.id.tv_right_question) + "" + text(R.id.tv_right_all));

        // The streak rules open from the panel's corner.
        activity.findViewById(R.id.rule_layer).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof StreakBonusDialog && rules.isShowing());
        assertEquals("连对达到5题闯关奖金增加10%", ((TextView) rules.findViewById(R.id.tvBonusDesc5)).getText().toString());
        rules.findViewById(R.id.btnIGot).performClick();
        assertFalse(rules.isShowing());

        idleFor(11);
        assertEquals(2, page());
        assertEquals(View.GONE, visibility(R.id.reward_panel));
    }

    @Test
    public void wrongAnswerShowsNoRewardAndTheItemTakesNoSecondAnswer() throws Exception {
        launch();
        answer(false);

        assertEquals(1, hits("/hqs/task/answer/error"));
        assertTrue(played(R.raw.answer_wrong));
        assertEquals(View.VISIBLE, visibility(R.id.reward_panel));
        assertEquals(View.VISIBLE, visibility(R.id.zero_num_img));
        assertEquals("收益：+0%", text(R.id.answer_income_txt).toString());
        assertEquals(1, MmkvHelper.getInt("all_answer_num"));
        assertEquals(0, MmkvHelper.getInt("all_answer_right_num"));
        assertEquals(null, popup());
        assertEquals("0/1", text(R.id.tv_right_question) + "" + text(R.id.tv_right_all));

        activity.findViewById(rightOption() == 0 ? R.id.answer_layout_a : R.id.answer_layout_b).performClick();
        assertEquals(activity.getString(R.string.answered_hint), toast());
        assertEquals(1, hits("/hqs/task/answer/error") + hits("/hqs/task/answer/right"));
    }

    @Test
    public void unansweredItemThatEndsPointsAtTheRightOption() throws Exception {
        launch();
        int right = rightOption() == 0 ? R.id.img_option_a : R.id.img_option_b;
        assertEquals(View.GONE, visibility(right));

        idleFor(15);
        assertEquals(View.VISIBLE, visibility(right));
        assertNotNull(activity.findViewById(right).getAnimation());
        assertEquals(1, page());
    }

    @Test
    public void contentSdkInitFailureShowsRetryAndRetryLoadsTheFeed() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        // The first failure retries once by itself; the second shows the retry button.
        TestServer.idleUntil(() -> visibility(R.id.tv_retry) == View.VISIBLE);
        assertEquals(null, activity.findViewById(R.id.answer_layout_a));

        shadowOf(cm).setActiveNetworkInfo(online);
        activity.findViewById(R.id.tv_retry).performClick();
        TestServer.idleUntil(() -> activity.findViewById(R.id.answer_layout_a) != null);
        assertEquals(View.GONE, visibility(R.id.tv_retry));
        assertEquals(1, page());
    }


    @Test
    public void doubleRewardPlaysAnAdAndPaysTheAnswerAgain() throws Exception {
        launch();
        answer(true);
        // No ad is loaded yet: the user is asked to wait while one loads.
        activity.findViewById(R.id.reward_panel).performClick();
        assertEquals("视频准备中，请稍后再试~", toast());
        idleFor(11);

        answer(true);
        int before = user.coins;
        int packet = user.lastPacket;
        activity.findViewById(R.id.reward_panel).performClick();
        assertTrue(played(0x7f0e0003));
        TestServer.idleUntil(() -> "翻倍奖励".equals(popup()));

        assertEquals(1, hits("/hqs/task/double"));
        assertEquals(1, user.adVideos);
        assertEquals(before + packet, user.coins);
        assertEquals(String.format("+%.2f元", packet / 10000f), text(R.id.tv_popup_amount).toString());
        assertEquals(user.coins, MmkvHelper.getInt("account_red_num"));
    }

    @Test
    public void forcedVideoMarksTheNextRightOptionAndPlaysAtTheRightAnswer() throws Exception {
        // The server asks for a reward video after every fifth right answer in a row.
        user.streak = 4;
        launch();
        answer(true);
        assertTrue(MmkvHelper.getBool("force_look_video"));
        activity.findViewById(R.id.reward_panel).performClick();
        idleFor(11);

        assertEquals(View.VISIBLE, visibility(rightOption() == 0 ? R.id.video_hint_a : R.id.video_hint_b));
        answer(true);
        TestServer.idleUntil(() -> "翻倍奖励".equals(popup()));
        assertEquals(1, hits("/hqs/task/double"));
        assertEquals(1, user.adVideos);
        assertFalse(MmkvHelper.getBool("force_look_video"));
    }

    @Test
    public void reviveThroughAnAdGivesTheStreakBack() throws Exception {
        launch();
        answer(true);
        activity.findViewById(R.id.reward_panel).performClick();
        idleFor(11);
        answer(false);
        activity.findViewById(R.id.reward_panel).performClick();
        assertTrue(played(0x7f0e0001));
        TestServer.idleUntil(() -> hits("/hqs/task/revival") == 1 && "复活成功\n奖励继续".equals(toast()));

        assertEquals(1, user.adVideos);
        assertEquals(1, user.streak);
        assertEquals(View.GONE, visibility(R.id.zero_num_img));
        assertEquals(DisplayFormatUtils.getDigitDrawable(1), digit(R.id.first_num_img));
    }

    @Test
    public void reviveWithNoAdReadyStillGivesTheStreakBack() throws Exception {
        launch();
        answer(true);
        idleFor(11);
        answer(false);
        activity.findViewById(R.id.reward_panel).performClick();
        TestServer.idleUntil(() -> hits("/hqs/task/revival") == 1 && "复活成功\n奖励继续".equals(toast()));

        assertEquals(0, user.adVideos);
        assertEquals(1, user.streak);
        assertEquals(DisplayFormatUtils.getDigitDrawable(1), digit(R.id.first_num_img));
    }

    @Test
    public void aReviveReplyAfterLeavingIsDropped() throws Exception {
        // With no ad ready, then through an ad: the stand-in holds each revive answer while the
        // user leaves the main screen.
        for (int revived = 1; revived <= 2; revived++) {
            GromoreRewardAdapter.INSTANCE.setRewardAd(null);
            GromoreRewardAdapter.INSTANCE.setLoading(false);
            launch();
            answer(true);
            if (revived == 2) {
                activity.findViewById(R.id.reward_panel).performClick();
            }
            idleFor(11);
            answer(false);
            int asked = hits("/hqs/task/revival");
            synchronized (user) {
                activity.findViewById(R.id.reward_panel).performClick();
                TestServer.idleUntil(() -> hits("/hqs/task/revival") == asked + 1);
                activity.finish();
                controller.pause().stop().destroy();
                controller = null;
            }
            TestServer.idleUntil(() -> user.lostStreak == 0);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(revived, user.streak);
        }
        assertEquals(1, user.adVideos);
    }

    @Test
    public void streakPanelShowsEachDigitOfTheCountAndItsBonus() throws Exception {
        user.streak = 11;
        launch();
        answer(true);
        assertEquals(DisplayFormatUtils.getDigitDrawable(1), digit(R.id.first_num_img));
        assertEquals(DisplayFormatUtils.getDigitDrawable(2), digit(R.id.second_num_img));
        assertEquals(View.GONE, visibility(R.id.third_num_img));
        assertEquals("收益：+50%", text(R.id.answer_income_txt).toString());
        idleFor(11);

        user.streak = 134;
        answer(true);
        assertEquals(DisplayFormatUtils.getDigitDrawable(1), digit(R.id.first_num_img));
        assertEquals(DisplayFormatUtils.getDigitDrawable(3), digit(R.id.second_num_img));
        assertEquals(DisplayFormatUtils.getDigitDrawable(5), digit(R.id.third_num_img));
    }

    private Fragment music() {
        return activity.getSupportFragmentManager().findFragmentByTag("MusicFragment");
    }

    /** The reward pop-up's title, null while it is hidden. */
    private String popup() {
        return visibility(R.id.ll_reward_popup) == View.VISIBLE ? text(R.id.tv_popup_title).toString() : null;
    }

    @Test
    public void countdownEndsThePanelAndMovesOnOnlyWhileTheTabIsShown() throws Exception {
        launch();
        answer(true);
        idleFor(5);
        assertEquals("5", text(R.id.tv_countdown).toString());

        activity.getSupportFragmentManager().beginTransaction().hide(music()).commitNow();
        idleFor(6);
        assertEquals(View.GONE, visibility(R.id.reward_panel));
        assertEquals(1, page());

        // Back on the tab, the answered item plays to its end (15 s, 10 s of it left) and the feed
        // moves on.
        activity.getSupportFragmentManager().beginTransaction().show(music()).commitNow();
        idleFor(9);
        assertEquals(1, page());
        idleFor(1);
        assertEquals(2, page());
    }
}
