/*
 * Makes a linear list page like a pager: a PagerSnapHelper snaps each fling to one whole item, and
 * a StatusCallback is told when the first page attaches, when a page settles as selected and when
 * a page is detached. The scroll overrides record the last delta so detach events can report the
 * direction of travel. Callbacks reach the listener only after setPageListener has set it, and
 * each one is skipped while it is null.
 */
package cn.garbevel.hqsapp.discover.fragments;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.hqsapp.discover.callback.StatusCallback;

public class ViewPagerLayoutManager extends LinearLayoutManager {

    private PagerSnapHelper snapHelper;
    private RecyclerView recyclerView;
    /**
     * 用于标志滑动方向 大于0表示向上 小于0表示向下 等于0无意义
     */
    private int scrollDelta;
    private StatusCallback pageListener;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Snapping and the child listener both need the RecyclerView, which this manager first
        // receives here and not in its constructor.
        snapHelper.attachToRecyclerView(view);
        recyclerView = view;
        // Attached again (a view recreated), the listener is not added a second time.
        recyclerView.removeOnChildAttachStateChangeListener(childAttachListener);
        recyclerView.addOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                View view = snapHelper.findSnapView(this);
                if (view != null) {
                    int position = getPosition(view);
                    // Selection is reported only when the snapped view is the single laid-out
                    // child, meaning the list rests on one full page; while a neighbour is still
                    // partly attached, nothing is sent. isBottom is true for the last item, for
                    // example position 9 of 10 items.
                    if (pageListener != null && getChildCount() == 1) {
                        pageListener.onPageSelected(position, position == getItemCount() - 1);
                    }
                }
                break;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The delta is stored before scrolling so that detach callbacks fired during this scroll
        // can read the direction; a vertical manager only goes through scrollVerticallyBy.
        scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    private RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // With exactly one child attached, this is the first page of a fresh layout, so
            // onInitComplete is reported.
            if (pageListener != null && getChildCount() == 1) {
                pageListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // A delta of zero, as before any scroll has happened, counts as forward, so isNext is
            // true.
            if (scrollDelta >= 0) {
                if (pageListener != null) {
                    pageListener.onPageRelease(true, getPosition(view));
                }
            } else {
                if (pageListener != null) {
                    pageListener.onPageRelease(false, getPosition(view));
                }
            }
        }
    };

    public void setPageListener(StatusCallback callback) {
        this.pageListener = callback;
    }
}
