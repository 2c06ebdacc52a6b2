package cn.garbevel.hqsapp.discover.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.XngApplication;
import cn.garbevel.hqsapp.main.MainActivity;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.garbevel.hqsapp.splash.SplashActivity;
import cn.lanvabex.lib.collect.CollectManager;

import java.util.HashMap;
import cn.jzvd.Jzvd;

import app.config.ConfigStore;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.concurrent.TimeUnit;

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

import server.CollectRoutes;
import server.UserState;
import testing.AppStart;
import testing.TestServer;
import testing.WeChat;

/** The review tabs in the running app: the quiz playing, a xiaomi store's topic feeds, the profile tab's sign-in and logout, and the mid events carry. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = XngApplication.class)
public class ReviewTabsTest {

    @After
    public void tearDown() throws Exception {
        System.clearProperty("hqs.store_review");
        ConfigStore.setStoreName("xng_store");
        AppStart.stop();
    }

    private static String shown(MainActivity main) {
        ShadowLooper.idleMainLooper();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.getId() == R.id.activity_home_content && !tab.isHidden()) {
                return tab.getClass().getSimpleName();
            }
        }
        return null;
    }

    /** The app from its launcher in review mode, signed in as {@code code} (or signed out when null), up to its main screen. */
    private static MainActivity launch(String code) throws Exception {
        System.setProperty("hqs.store_review", "true");
        AppStart.start();
        if (code != null) {
            TestServer.login(code);
        }
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.agree_bt).performClick();
        }
        Intent[] next = new Intent[1];
        TestServer.idleUntil(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** Sends an event up at once (the collect SDK's report-now mode) and gives the mid the upload carried. */
    private static String uploadedMid() throws Exception {
        int uploads = CollectRoutes.mids.size();
        CollectManager.setCollectType("mode_now");
        CollectManager.trackEvent("click", new HashMap<>());
        TestServer.idleUntil(() -> CollectRoutes.mids.size() > uploads);
        return CollectRoutes.mids.get(CollectRoutes.mids.size() - 1);
    }

    @Test
    public void logoutFromTheProfileTabGoesBackToTheQuizTab() throws Exception {
        MainActivity main = launch("review-tabs");
        assertEquals("VerifyFragment", shown(main));
        assertEquals(String.valueOf(UserSession.getMid()), uploadedMid());

        main.findViewById(R.id.ci_withdraw_btn).performClick();
        assertEquals("MineFragment", shown(main));
        Thread.sleep(850);
        main.findViewById(R.id.logout).performClick();
        assertFalse(UserSession.isLoggedIn());
        TestServer.idleUntil(() -> main.getCurrentIndex() == 0);
        assertEquals("VerifyFragment", shown(main));
        assertEquals("", uploadedMid());
    }

    @Test
    public void aSignedOutUserSignsInByTappingTheProfileTabsNick() throws Exception {
        MainActivity main = launch(null);
        main.findViewById(R.id.ci_withdraw_btn).performClick();
        assertEquals("MineFragment", shown(main));
        TextView nick = main.findViewById(R.id.tvNick);
        assertEquals(main.getString(R.string.click_login), nick.getText().toString());

        Thread.sleep(850);
        nick.performClick();
        WeChat.signIn(ShadowDialog.getLatestDialog(), "review-nick");
        long mid = UserState.named("wx:review-nick").mid;
        TestServer.idleUntil(() -> nick.getText().toString().equals("user" + mid));
        assertEquals("ID:" + mid, ((TextView) main.findViewById(R.id.tvMid)).getText().toString());
    }

    @Test
    public void theQuizPagePlaysHintsNearItsEndAndMovesOnOnceAnswered() throws Exception {
        MainActivity main = launch("review-tabs");
        RecyclerView list = main.findViewById(R.id.rv_cachecard);
        View first = list.getLayoutManager().findViewByPosition(0);
        JzvdStdTikTok player = first.findViewById(R.id.jz_video);
        ContentSecondFragmentTest.await(() -> player.state == Jzvd.STATE_PLAYING);

        // At 98% of its 15 s, unanswered: the right side's hint shows.
        toNearItsEnd(player);
        View left = first.findViewById(R.id.iv_left_hint);
        View right = first.findViewById(R.id.iv_top_hint);
        TestServer.idleUntil(() -> left.isShown() || right.isShown());

        // Answered: at its next report near the end the list moves on to the next page.
        first.findViewById(left.isShown() ? R.id.rl_option_left : R.id.rl_option_right).performClick();
        toNearItsEnd(player);
        TestServer.idleUntil(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 1);
    }

    /** Lets the player's time pass up to 98% of its 15 s (its progress is reported every 300 ms of real time). */
    private static void toNearItsEnd(Jzvd player) {
        ShadowLooper.idleMainLooper(Math.floorMod(14750 - player.getCurrentPositionWhenPlaying(), 15000L), TimeUnit.MILLISECONDS);
    }

    @Test
    public void aXiaomiStoreShowsReadableTopicTabsEachWithItsOwnFeed() throws Exception {
        ConfigStore.setStoreName("hqs_xiaomi");
        MainActivity main = launch("review-tabs");
        assertEquals("ContentSecondFragment", shown(main));

        // The labels read on the strip's black, the selected one lighter.
        XTabLayout tabs = main.findViewById(R.id.tabLayout);
        int plain = tabs.getTabTextColors().getDefaultColor();
        int selected = tabs.getTabTextColors().getColorForState(new int[] {android.R.attr.state_selected}, plain);
        assertTrue(Color.luminance(plain) > 0.3 && Color.luminance(selected) > Color.luminance(plain));

        // 舞蹈 shows its own items, and loading more stays in that topic.
        ViewPager pager = main.findViewById(R.id.viewPager);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        SmartRefreshLayout refresh = page.findViewById(R.id.mSmartRefreshLayout);
        // Tapped a while after the start: the page's first refresh, from before its list is wired, is over.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        tabs.getTabAt(1).view.performClick();
        ContentSecondFragmentTest.await(() -> list.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        ContentSecondFragmentTest.await(() -> list.getAdapter().getItemCount() == 20 && refresh.getState() == RefreshState.None);
        for (int position : new int[] {0, 19}) {
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            JzvdStdTikTok item = list.getLayoutManager().findViewByPosition(position).findViewById(R.id.jz_video);
            assertTrue(item.jzDataSource.title.toString(), item.jzDataSource.title.startsWith("squareDancing "));
        }
    }
}
