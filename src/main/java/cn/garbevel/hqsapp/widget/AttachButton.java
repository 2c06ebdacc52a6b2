/*
 * An image view that follows the finger inside its parent and, after a real drag, springs to the
 * nearer side edge. DOWN stores the start point. MOVE shifts the view by the raw-coordinate delta
 * from lastX/lastY and clamps it inside the parent. UP picks the edge by comparing the last finger
 * X with half the parent width. The dragging flag decides whether the touch stream is consumed as
 * a drag or passed to the base class as a normal tap.
 */
package cn.garbevel.hqsapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 支持在FrameLayout中拖动的按钮
 */

public class AttachButton extends AppCompatImageView {

    /**
     * Raw screen coordinates of the last accepted touch point; each MOVE delta is measured from
     * here.
     */
    private float lastX, lastY;
    private boolean dragging = false;
    /**
     * Updated on each MOVE from the parent's measured width and reused on UP; it stays 0 until the
     * first MOVE.
     */
    private int parentWidth;

    public AttachButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取滑动的坐标
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 如果父组件是个Scroll，则不让他拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = false;
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // 防止边界越界
                ViewGroup parent = (ViewGroup) getParent();
                if (parent == null) {
                    break;
                }
                int[] coordinates = new int[2];
                parent.getLocationInWindow(coordinates);
                int parentHeight = parent.getMeasuredHeight();
                parentWidth = parent.getMeasuredWidth();
                int parentTop = coordinates[1];
                // Points outside the parent's window box are ignored without updating lastX/lastY,
                // so the next accepted point produces one larger jump.
                if (rawX < 0 || rawX > parentWidth || rawY < parentTop || rawY > parentTop + parentHeight) {
                    break;
                }
                // 计算位移坐标
                float dx = rawX - lastX;
                float dy = rawY - lastY;
                // 防抖动，距离大于等于2，认定为滑动
                if (!dragging) {
                    // The view still moves for small deltas; this check only decides the flag. For
                    // example, dx = 1, dy = 1 gives about 1.41 and keeps it false, while dx = 2,
                    // dy = 0 sets it.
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
                // With a 1080 px parent and a 150 px view, x is clamped to 0..930.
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
                // 动态吸边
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
        // Once dragging is set, every later event including UP returns true without reaching the
        // base class, so no click is performed; the flag is only cleared on the next DOWN.
        return dragging ? dragging : super.onTouchEvent(event);
    }

}
