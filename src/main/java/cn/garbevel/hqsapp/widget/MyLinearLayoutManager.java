/*
 * A LinearLayoutManager that logs and swallows exceptions from layout and scrolling instead of
 * letting them propagate. Its smooth scroll brings the target item to the middle of the list
 * rather than just into view. smoothScrollToPosition builds a new CenterSmoothScroller for each
 * call.
 */
package cn.garbevel.hqsapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import cn.talmevo.third.xlog.xLog;

/**
 * 自定义的LinearLayoutManager，处理崩溃的LayoutManager
 * 以及平滑滚动时将目标item居中
 */

public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Turns off predictive item animations, so layout does not run the extra pre-layout pass
        // for them.
        return false;
    }
 
    @Override 
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) { 
        try { 
            // Any exception is logged and dropped, so this layout pass ends without rethrowing.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            xLog.e("MyLinearLayoutManager", "onLayoutChildren error:" + e.toString());
        }
    } 
 
    @Override 
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) { 
        int res = 0; 
        try { 
            // Only IndexOutOfBoundsException is caught here; when it is thrown, the method reports
            // 0 px scrolled.
            res = super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            xLog.e("MyLinearLayoutManager", "scrollHorizontallyBy error:" + e.toString());
        }
        return res; 
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int res = 0;
        try {
            // Any exception yields 0, which RecyclerView reads as no scroll consumed.
            res = super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            xLog.e("MyLinearLayoutManager", e.getMessage());
        }
        return res;
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        //当前 item 居中对齐
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns box center minus view center. For box 0..1000 and view 100..300 this is 500
            // - 200 = 300, which moves the item's center onto the box's center; snapPreference is
            // ignored.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
        //每像素滚动速率
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel. At 480 dpi this is about 0.21, so scrolling 1000 px takes
            // about 208 ms.
            return 100f / displayMetrics.densityDpi;
        }


    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller linearSmoothScroller =
                new CenterSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
