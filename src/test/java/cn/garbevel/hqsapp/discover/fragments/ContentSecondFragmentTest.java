package cn.garbevel.hqsapp.discover.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.garbevel.hqsapp.R;
import cn.jzvd.Jzvd;
import cn.lanvabex.lib.collect.CollectManager;
import cn.talmevo.common.base.BaseApplication;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.CollectRoutes;
import server.StubServer;
import testing.TestServer;
import testing.TestState;

/** The review-mode content tab (xiaomi stores): topic tabs, each a paged feed from the recommend request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ContentSecondFragmentTest {
    private static final String FEED = "/v1/fireAlbum/pageFireAlbums";

    @Before
    public void setUp() throws Exception {
        TestState.startCollect((Application) RuntimeEnvironment.getApplication());
        Jzvd.CURRENT_JZVD = null;
    }

    @Test
    public void topicTabsPageTheirFeedAndReportPageSwitches() throws Exception {
        StubServer server = TestServer.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ContentSecondFragment tab = new ContentSecondFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        XTabLayout tabs = tab.getView().findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("热门", tabs.getTabAt(0).getText().toString());
        assertEquals("舞蹈", tabs.getTabAt(1).getText().toString());

        // The first topic's feed: ten entries from the stand-in, the first one playing through the cache proxy.
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView list = page.getView().findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        JzvdStdTikTok player = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.jz_video);
        assertSame(player, Jzvd.CURRENT_JZVD);
        assertTrue(player.jzDataSource.getCurrentUrl().toString().startsWith(server.baseUrl() + "/media/"));

        // Load more appends the next page; refresh puts a fresh page in its place.
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.mSmartRefreshLayout);
        int asked = server.hits(FEED);
        await(() -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 20 && refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        await(() -> server.hits(FEED) == asked + 2 && list.getAdapter().getItemCount() == 10);

        // Switching topics reports leaving one page and entering the other.
        CollectRoutes.events.clear();
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Reported as the app does, until both are up (the tab's own enter, on resume, carries no from_page).
        long[] next = {0};
        await(() -> {
            boolean up = CollectRoutes.events.stream().anyMatch(e -> isPage(e, "enter_page") && e.getAsJsonObject("data").has("from_page"))
                    && CollectRoutes.events.stream().anyMatch(e -> isPage(e, "leave_page"));
            if (!up && System.currentTimeMillis() > next[0]) {
                CollectManager.reportIfNeeded();
                next[0] = System.currentTimeMillis() + 1000;
            }
            return up;
        });
        JsonObject enter = CollectRoutes.events.stream()
                .filter(e -> isPage(e, "enter_page") && e.getAsJsonObject("data").has("from_page")).findFirst().get();
        assertEquals("entertainmentPage", enter.getAsJsonObject("data").get("from_page").getAsString());
    }

    /** Runs the main looper until done holds (this machine is slow: up to 60 s). */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("not in 60 s", System.currentTimeMillis() < end);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    private static boolean isPage(JsonObject event, String action) {
        return event.get("ac").getAsString().equals(action)
                && event.getAsJsonObject("data").get("page").getAsString().equals("entertainmentPage");
    }
}
