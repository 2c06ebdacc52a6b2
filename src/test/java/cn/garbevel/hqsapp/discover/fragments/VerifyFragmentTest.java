package cn.garbevel.hqsapp.discover.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.hqsapp.R;
import cn.jzvd.Jzvd;
import cn.talmevo.common.base.BaseApplication;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.storage.MmkvHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.TestState;

/** The review-mode quiz tab: local videos from media.json, answers, streak, paging. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VerifyFragmentTest {
    private VerifyFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestState.reset(RuntimeEnvironment.getApplication());
        Jzvd.CURRENT_JZVD = null;
    }

    private void open() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new VerifyFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        list = fragment.getView().findViewById(R.id.rv_cachecard);
    }

    private View page(int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** media.json's entries, in file order. */
    private static JsonArray media() throws Exception {
        return JsonParser.parseReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("media.json"), "UTF-8"))
                .getAsJsonObject().getAsJsonArray("content");
    }

    /** 0 when the page's left answer is the right one, 1 when the right answer is, as media.json says. */
    private static int rightOf(View page) throws Exception {
        String left = ((TextView) page.findViewById(R.id.tv_answer1)).getText().toString();
        for (int i = 0; i < media().size(); i++) {
            if (media().get(i).getAsJsonObject().get("answer1").getAsString().equals(left)) {
                return media().get(i).getAsJsonObject().get("right").getAsInt();
            }
        }
        throw new AssertionError(left);
    }

    private static int png(View view) {
        return ((BitmapDrawable) view.getBackground()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void firstPagePlaysAndAnswersKeepTheStreak() throws Exception {
        MmkvHelper.encodeValue("answer_tight", 4);
        open();
        JzvdStdTikTok player = page(0).findViewById(R.id.jz_video);
        assertSame(player, Jzvd.CURRENT_JZVD);
        assertEquals(Jzvd.STATE_PREPARING, player.state);

        // Each page is one media.json entry; the right side turns green and the streak goes on.
        View first = page(0);
        int right = rightOf(first);
        View rightSide = first.findViewById(right == 0 ? R.id.rl_option_left : R.id.rl_option_right);
        View wrongSide = first.findViewById(right == 0 ? R.id.rl_option_right : R.id.rl_option_left);
        rightSide.performClick();
        assertEquals(5, MmkvHelper.getInt("answer_tight"));
        assertEquals(0xFF34C759, png(rightSide));
        assertEquals(View.VISIBLE, first.findViewById(R.id.answer_result).getVisibility());

        // A second answer on the same page changes nothing.
        wrongSide.performClick();
        assertEquals(5, MmkvHelper.getInt("answer_tight"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.answer_repeat_tip),
                ShadowToast.getTextOfLatestToast());

        // A wrong answer on the next page puts the streak back to zero.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View second = page(1);
        int right2 = rightOf(second);
        View wrong2 = second.findViewById(right2 == 0 ? R.id.rl_option_right : R.id.rl_option_left);
        wrong2.performClick();
        assertEquals(0, MmkvHelper.getInt("answer_tight"));
        assertEquals(0xFFFF3B30, png(wrong2));
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_multi_sign).getVisibility());
    }

    @Test
    public void loadMoreRevealsHiddenEntriesFiveAtATimeFromTheEnd() throws Exception {
        open();
        JsonArray media = media();
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.refresh_layout);
        // The first entries (a random number of them) are held back; the list shows the rest in order.
        int hidden = media.size() - list.getAdapter().getItemCount();
        assertTrue(hidden >= 0 && hidden < media.size() - 5);
        List<String> expected = new ArrayList<>();
        for (int i = hidden; i < media.size(); i++) {
            expected.add(media.get(i).getAsJsonObject().get("answer1").getAsString());
        }
        while (hidden > 0) {
            // Five or more held back: the last five, from the end; fewer: all of them, in order.
            if (hidden >= 5) {
                for (int i = 1; i <= 5; i++) {
                    expected.add(media.get(hidden - i).getAsJsonObject().get("answer1").getAsString());
                }
                hidden -= 5;
            } else {
                for (int i = 0; i < hidden; i++) {
                    expected.add(media.get(i).getAsJsonObject().get("answer1").getAsString());
                }
                hidden = 0;
            }
            refresh.autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            assertEquals(expected.size(), list.getAdapter().getItemCount());
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            shown.add(((TextView) page(i).findViewById(R.id.tv_answer1)).getText().toString());
        }
        assertEquals(expected, shown);

        // Nothing left: the footer says there is no more.
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(media.size(), list.getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void nearItsEndAPageHintsTheRightAnswerOrMovesOnWhenAnswered() throws Exception {
        open();
        // Unanswered at 98%: the right side's hint pulses.
        View first = page(0);
        int right = rightOf(first);
        JzvdStdTikTok player = first.findViewById(R.id.jz_video);
        player.onProgress(98, 14700, 15000);
        assertEquals(View.VISIBLE, first.findViewById(right == 0 ? R.id.iv_left_hint : R.id.iv_top_hint).getVisibility());
        assertEquals(View.GONE, first.findViewById(right == 0 ? R.id.iv_top_hint : R.id.iv_left_hint).getVisibility());

        // Answered: the list moves on to the next page.
        first.findViewById(right == 0 ? R.id.rl_option_left : R.id.rl_option_right).performClick();
        player.onProgress(99, 14850, 15000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        LinearLayoutManager pages = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(1, pages.findFirstVisibleItemPosition());

        // On the last page it loads more instead: held-back entries come in (five at most).
        int shown = list.getAdapter().getItemCount();
        int hidden = media().size() - shown;
        list.scrollToPosition(shown - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View last = page(shown - 1);
        last.findViewById(rightOf(last) == 0 ? R.id.rl_option_left : R.id.rl_option_right).performClick();
        ((JzvdStdTikTok) last.findViewById(R.id.jz_video)).onProgress(99, 14850, 15000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(shown + Math.min(5, hidden), list.getAdapter().getItemCount());
    }

    @Test
    public void aWrongAnswerStaysOnTheTappedSideAndARefreshShowsTheNewListUnanswered() throws Exception {
        open();
        View first = page(0);
        int wrong = 1 - rightOf(first);
        first.findViewById(wrong == 0 ? R.id.rl_option_left : R.id.rl_option_right).performClick();
        // Away far enough that the page is bound again on the way back.
        for (int position = 2; position <= 4; position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        first = page(0);
        assertEquals(0xFFFF3B30, png(first.findViewById(wrong == 0 ? R.id.rl_option_left : R.id.rl_option_right)));
        int untouched = png(first.findViewById(wrong == 0 ? R.id.rl_option_right : R.id.rl_option_left));
        assertTrue(untouched != 0xFFFF3B30 && untouched != 0xFF34C759);

        // Pulled down: the reloaded entries are new, none of them answered.
        ((SmartRefreshLayout) fragment.getView().findViewById(R.id.refresh_layout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(untouched, png(page(0).findViewById(R.id.rl_option_left)));
        assertEquals(untouched, png(page(0).findViewById(R.id.rl_option_right)));
    }
}
