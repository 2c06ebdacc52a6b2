/*
 * Stand-in for the ByteDance content SDK's IDPDrawListener, which is not served: events of the
 * draw (short-video) feed, and the quiz view the app puts under each item. Every method has an
 * empty default; the app overrides what it needs.
 */
package com.bytedance.sdk.dp;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public abstract class IDPDrawListener {
    /** The app's quiz view for an item, placed in the item's view; null for none. */
    public View onCreateQuizView(ViewGroup container) {
        return null;
    }

    /**
     * An item's quiz: its options, the index of the right one, the choice reported earlier for it
     * (-1 when unanswered) and the handler to report a new choice to.
     */
    public void onQuizBindData(View quizView, List<String> options, int answer, int lastChoice,
                               IDPQuizHandler handler, Map<String, Object> extraInfo) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoCompletion(Map<String, Object> map) {
    }

    public void onDPPageChange(int index, Map<String, Object> extraInfo) {
    }

    public void onDPRefreshFinish() {
    }

    public void onDPPageStateChanged(DPPageState state) {
    }
}
