/*
 * Stand-in for the ByteDance content SDK's draw (short-video) feed, which is not served. One item
 * is shown at a time as a plain view (a coloured page with the item's question) with the app's
 * quiz view under it; there is no media. Items are made as the feed pages on: each has a group id
 * and a sum with two options, one right. As the real feed, it binds an item's quiz (and preloads
 * the next one's) before telling the page change; the shown item "plays" for VIDEO_MS while the
 * fragment is resumed and not hidden, then reports completion and plays again. Chosen options
 * reported to the quiz handler are kept and handed back as lastChoice when an item is bound again.
 */
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DPDrawFragment extends Fragment {
    public static final long VIDEO_MS = 15000;
    private static final long FIRST_GROUP_ID = 7100000000000000000L;

    DPWidgetDrawParams params;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Item> items = new ArrayList<>();
    private FrameLayout root;
    private int current = -1;
    private int pending = -1;
    private boolean resumed;
    private boolean hidden;
    private boolean released;
    private boolean playing;
    private long playStart;
    private long remaining = VIDEO_MS;
    private final Runnable completion = this::onCompletion;

    private static class Item {
        long groupId;
        String question;
        List<String> options;
        int answer;
        int choice = -1;
        View page;
        View quiz;
        boolean bound;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (released) {
            return;
        }
        if (items.isEmpty()) {
            // The first load is a refresh of the feed.
            if (listener() != null) {
                listener().onDPRefreshFinish();
            }
        }
        showPage(pending >= 0 ? pending : Math.max(current, 0));
        pending = -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updatePlaying();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updatePlaying();
    }

    @Override
    public void onHiddenChanged(boolean h) {
        super.onHiddenChanged(h);
        hidden = h;
        updatePlaying();
        if (listener() != null) {
            listener().onDPPageStateChanged(h ? DPPageState.UNFOCUS : DPPageState.FOCUS);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        resumed = false;
        updatePlaying();
        if (root != null) {
            root.removeAllViews();
        }
    }

    void setCurrentPage(int index) {
        if (released || index < 0) {
            return;
        }
        if (root == null || getView() == null) {
            pending = index;
            return;
        }
        showPage(index);
    }

    void release() {
        released = true;
        resumed = false;
        updatePlaying();
        params = null;
    }

    private IDPDrawListener listener() {
        return params == null ? null : params.listener;
    }

    private Item item(int index) {
        while (items.size() <= index) {
            int i = items.size();
            Random random = new Random(FIRST_GROUP_ID + i);
            int a = 2 + random.nextInt(20);
            int b = 2 + random.nextInt(20);
            Item item = new Item();
            item.groupId = FIRST_GROUP_ID + i;
            item.question = a + " + " + b + " = ?";
            item.answer = random.nextInt(2);
            String right = String.valueOf(a + b);
            String wrong = String.valueOf(a + b + (random.nextBoolean() ? 1 : -1));
            item.options = item.answer == 0 ? Arrays.asList(right, wrong) : Arrays.asList(wrong, right);
            items.add(item);
        }
        return items.get(index);
    }

    private Map<String, Object> extra(Item item) {
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", item.groupId);
        map.put("title", item.question);
        return map;
    }

    private void bind(int index) {
        Item item = item(index);
        if (item.page == null) {
            LinearLayout page = new LinearLayout(root.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.setBackgroundColor(Color.HSVToColor(new float[]{(index * 67) % 360, 0.5f, 0.35f}));
            TextView title = new TextView(root.getContext());
            title.setText("#" + (index + 1) + "\n" + item.question);
            title.setTextColor(Color.WHITE);
            title.setTextSize(28);
            title.setGravity(Gravity.CENTER);
            page.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            if (listener() != null) {
                item.quiz = listener().onCreateQuizView(page);
                if (item.quiz != null) {
                    page.addView(item.quiz);
                }
            }
            item.page = page;
        }
        if (!item.bound && item.quiz != null && listener() != null) {
            item.bound = true;
            listener().onQuizBindData(item.quiz, item.options, item.answer, item.choice,
                    choice -> item.choice = choice, extra(item));
        }
    }

    private void showPage(int index) {
        if (current != index) {
            stopPlaying();
            remaining = VIDEO_MS;
        }
        bind(index);
        bind(index + 1);
        Item item = item(index);
        root.removeAllViews();
        if (item.page.getParent() != null) {
            ((ViewGroup) item.page.getParent()).removeView(item.page);
        }
        root.addView(item.page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        current = index;
        if (listener() != null) {
            listener().onDPPageChange(index, extra(item));
        }
        updatePlaying();
    }

    private void updatePlaying() {
        boolean play = resumed && !hidden && !released && current >= 0 && root != null && getView() != null;
        if (play && !playing) {
            playing = true;
            playStart = SystemClock.uptimeMillis();
            main.postDelayed(completion, remaining);
            if (listener() != null) {
                listener().onDPVideoPlay(extra(item(current)));
            }
        } else if (!play && playing) {
            stopPlaying();
        }
    }

    private void stopPlaying() {
        if (!playing) {
            return;
        }
        playing = false;
        main.removeCallbacks(completion);
        remaining = Math.max(0, remaining - (SystemClock.uptimeMillis() - playStart));
        if (listener() != null && current >= 0) {
            listener().onDPVideoPause(extra(item(current)));
        }
    }

    private void onCompletion() {
        playing = false;
        remaining = VIDEO_MS;
        int shown = current;
        if (listener() != null) {
            listener().onDPVideoCompletion(extra(item(shown)));
        }
        // The video plays again while its page stays shown.
        if (current == shown) {
            updatePlaying();
        }
    }
}
