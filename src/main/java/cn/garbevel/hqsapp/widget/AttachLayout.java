/*
 * A ConstraintLayout that can be dragged inside its parent and snaps to the nearer side edge when
 * released. It reports each DOWN, MOVE and UP to an optional DragListener before handling it. The
 * layout follows the finger by raw-coordinate deltas and clamps its position to the parent's
 * measured size. A move of 2 px or more counts as a drag rather than a tap. Its accepted vertical
 * touch band is shifted below the parent's window top by a dp-based offset.
 */
package cn.garbevel.hqsapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.talmevo.common.utils.ScreenUtils;

/**
 * 支持在FrameLayout中拖动,Layout而非按钮
 */

public class AttachLayout extends ConstraintLayout {

    private float lastX, lastY;
    private boolean dragging = false;
    private int parentWidth;
    /**
     * Optional; when null the callbacks are skipped. Callbacks run before the view's own handling
     * and fire even for points that the bounds check later ignores.
     */
    private DragListener listener;
    /**
     * Kept for the dp-to-px conversion in the MOVE bounds check.
     */
    private Context context;


    public AttachLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public AttachLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取滑动的坐标
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(listener != null){
                    listener.onDown();
                }
                // 如果父组件是个Scroll，则不让他拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = false;
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                if(listener != null){
                    listener.onMove();
                }
                // 防止边界越界
                ViewGroup parent = (ViewGroup) getParent();
                if (parent == null) {
                    break;
                }
                int[] coordinates = new int[2];
                parent.getLocationInWindow(coordinates);
                int parentHeight = parent.getMeasuredHeight();
                parentWidth = parent.getMeasuredWidth();
                // The accepted band is shifted down by ScreenUtils.dip2px(context, 100) px. Finger
                // points in that top strip of the parent are ignored, and points the same distance
                // past its bottom are still accepted.
                int parentTop = coordinates[1] + ScreenUtils.dip2px(context,100.0F);

                if (rawX < 0 || rawX > parentWidth || rawY < parentTop || rawY > parentTop + parentHeight) {
                    break;
                }
                // 计算位移坐标
                float dx = rawX - lastX;
                float dy = rawY - lastY;
                // 防抖动，距离大于等于2，认定为滑动
                if (!dragging) {
                    // As in the button, small moves still shift the layout; only the flag is
                    // decided here. A delta of (1, 1), about 1.41, keeps it false.
                    if (Math.sqrt(dx * dx + dy * dy) < 2) {
                        dragging = false;
                    } else {
                        dragging = true;
                    }
                }
                // 放置越界
                float x = this.getX();
                float y = this.getY();
                x += dx;
                y += dy;
                float maxX = parentWidth - this.getWidth();
                float maxY = parentHeight - this.getHeight();
                if(x < 0){
                    x = 0;
                } else if(x > maxX){
                    x = maxX;
                }
                if(y < 0){
                    y = 0;
                } else if(y > maxY){
                    y = maxY;
                }
                // 偏移按钮
                this.setX(x);
                this.setY(y);
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                if(listener != null){
                    listener.onUp();
                }
                // Compared against the last accepted raw X. With a 1080 px parent, a release at
                // 540 or less snaps to x = 0; otherwise it snaps to 1080 minus the layout width.
                float center = parentWidth / 2;
                if(dragging){
                    if(lastX <= center){
                        animate().setInterpolator(new BounceInterpolator())
                                .setDuration(500).x(0).start();
                    }else{
                        animate().setInterpolator(new BounceInterpolator())
                                .setDuration(500).x(parentWidth - this.getWidth()).start();
                    }
                }
                break;
            default:
                break;
        }
        // After a drag the base class never sees UP, so no click is performed; the flag resets on
        // the next DOWN.
        return dragging ? dragging : super.onTouchEvent(event);
    }

    public void setDragListener(DragListener listener) {
        this.listener = listener;
    }

    /**
     * Called for every DOWN, MOVE and UP that reaches this view's onTouchEvent, whether or not it
     * turns into a drag; cancel is not reported.
     */
    public interface DragListener {
        void onDown();
        void onUp();
        void onMove();
    }

}
