package cn.garbevel.hqsapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.bean.RecommendBean;
import cn.garbevel.hqsapp.discover.fragments.JzvdStdTikTok;
import cn.garbevel.hqsapp.discover.fragments.VideoFragment;
import cn.jzvd.Jzvd;
import cn.talmevo.common.base.BaseApplication;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;
import testing.TestServer;
import testing.TestState;

import static cn.garbevel.hqsapp.discover.fragments.ContentSecondFragmentTest.await;

/** Video group: topic tabs of grids; an entry opens the full-screen vertical player, which pages on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VideoGroupFragmentTest {
    private static final String FEED = "/v1/fireAlbum/pageFireAlbums";

    @Before
    public void setUp() throws Exception {
        TestState.startCollect((Application) RuntimeEnvironment.getApplication());
        Jzvd.CURRENT_JZVD = null;
    }

    @Test
    public void gridEntryOpensThePlayerWhichPlaysItThenPagesOn() throws Exception {
        StubServer server = TestServer.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoGroupFragment group = new VideoGroupFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, group).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        XTabLayout tabs = group.getView().findViewById(R.id.xTabLayout);
        assertEquals(6, tabs.getTabCount());
        assertEquals("健康", tabs.getTabAt(1).getText().toString());

        // The first topic's grid, two a row.
        ViewPager pager = group.getView().findViewById(R.id.viewPager);
        Fragment grid = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView cells = grid.getView().findViewById(R.id.mRecyclerView);
        await(() -> cells.getAdapter().getItemCount() == 10 && cells.getChildCount() > 1);
        TextView title = cells.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_des);
        String picked = title.getText().toString();
        cells.getLayoutManager().findViewByPosition(1).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        RecommendBean.DataBean.ListBean entry = open.getParcelableExtra("recommend_bean");
        assertEquals(picked, entry.getTitle());

        // Full screen: the picked entry first and playing, the topic's next page behind it.
        AppCompatActivity player = Robolectric.buildActivity(VideoActivity.class, open).setup().get();
        Fragment feed = player.getSupportFragmentManager().findFragmentById(R.id.fragment);
        RecyclerView pages = feed.getView().findViewById(R.id.recycler_new_video);
        await(() -> pages.getAdapter().getItemCount() == 11 && pages.getChildCount() > 0);
        JzvdStdTikTok first = pages.getLayoutManager().findViewByPosition(0).findViewById(R.id.jz_video);
        assertSame(first, Jzvd.CURRENT_JZVD);
        assertEquals(entry.getV_url(), first.jzDataSource.getCurrentUrl());

        // Paging, a swipe a page: each page plays; more is asked for only two pages before the end.
        int asked = server.hits(FEED);
        for (int position = 1; position < 9; position++) {
            page(pages, position);
        }
        assertEquals(asked, server.hits(FEED));
        page(pages, 9);
        await(() -> pages.getAdapter().getItemCount() == 21);
        assertEquals(asked + 1, server.hits(FEED));
    }

    @Test
    public void aFailedLoadShowsTheEmptyViewOnlyWhereNothingIsShownAndEndsTheRefresh() throws Exception {
        StubServer server = TestServer.start();
        String feedHost = System.getProperty("hqs.recommend.server");
        // The feed's host answers 404 to each request.
        System.setProperty("hqs.recommend.server", server.baseUrl() + "/none");
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            VideoGroupFragment group = new VideoGroupFragment();
            VideoFragment topic = new VideoFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, group)
                    .add(android.R.id.content, topic).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            ViewPager pager = group.getView().findViewById(R.id.viewPager);
            Fragment grid = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
            for (Fragment feed : new Fragment[]{grid, topic}) {
                SmartRefreshLayout refresh = feed.getView().findViewById(feed == grid ? R.id.mRefreshLayout : R.id.mSmartRefreshLayout);
                await(() -> refresh.getState() == RefreshState.None
                        && feed.getView().findViewById(R.id.mEmptyView).getVisibility() == View.VISIBLE);
            }

            // Tapped with the feed back, the grid's empty view loads it; in the player a failed
            // load leaves the tapped entry shown.
            System.setProperty("hqs.recommend.server", feedHost);
            grid.getView().findViewById(R.id.mEmptyView).performClick();
            RecyclerView cells = grid.getView().findViewById(R.id.mRecyclerView);
            await(() -> cells.getAdapter().getItemCount() == 10 && cells.getChildCount() > 1);
            cells.getLayoutManager().findViewByPosition(0).performClick();
            System.setProperty("hqs.recommend.server", server.baseUrl() + "/none");
            int asked = server.hits("/none" + FEED);
            AppCompatActivity player = Robolectric.buildActivity(VideoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            Fragment feed = player.getSupportFragmentManager().findFragmentById(R.id.fragment);
            await(() -> server.hits("/none" + FEED) > asked);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, ((RecyclerView) feed.getView().findViewById(R.id.recycler_new_video)).getAdapter().getItemCount());
            assertEquals(View.GONE, feed.getView().findViewById(R.id.tv_empty_view_discover).getVisibility());
        } finally {
            System.setProperty("hqs.recommend.server", feedHost);
        }
    }

    /** A swipe to the next page, position: the pager settles on it as on a drag released past half a page. */
    private static void page(RecyclerView pages, int position) throws InterruptedException {
        pages.smoothScrollBy(0, pages.getHeight());
        await(() -> pages.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && pages.getLayoutManager().findViewByPosition(position) != null
                && Jzvd.CURRENT_JZVD == pages.getLayoutManager().findViewByPosition(position).findViewById(R.id.jz_video));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
