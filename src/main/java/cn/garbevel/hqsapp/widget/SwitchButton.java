/*
 * Toggle switch drawn entirely on a canvas: a rounded track in the configured color, a light
 * overlay that shrinks or grows to expose or cover it, and a round knob that slides between the
 * two ends. A touch up flips the checked state, tells the listener and restarts a short animation
 * that onDraw advances on its own by calling invalidate again.
 */
package cn.garbevel.hqsapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.garbevel.hqsapp.R;

/**
 * 开关按钮
 */
public class SwitchButton extends View
{

    // 画笔
    private final Paint paint = new Paint();
    private float scale;
    // 高度
    private int height;
    //颜色
    private int color;
    // 进度
    private float animProgress = 0f;
    // 是否开启
    private boolean checked = false;
    // 是否使能
    private boolean enabled = true;
    // 回调
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        // Index 0 is the first attribute of the SwitchButton styleable; when it is unset the track
        // falls back to the main_color resource.
        color = typedArray.getColor(0, getResources().getColor(R.color.main_color));
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // 绘制底色
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);


        paint.setColor(color);
        Rect rect = new Rect(0, 0, getWidth(), getHeight());
        RectF rectF = new RectF(rect);
        canvas.drawRoundRect(rectF, height / 2f, height / 2f, paint);

        // 结束的时候缩放
        canvas.save();
        paint.setColor(Color.parseColor("#E6E6E6"));
        // Each frame lowers progress by 0.1 until it reaches 0, so a tap, which sets progress to
        // 1, animates over about ten frames.
        animProgress = animProgress - 0.1f > 0 ? animProgress - 0.1f : 0f;
        // Checked shrinks the overlay from 0.9 toward 0, exposing the colored track; unchecked
        // grows it back to 1. The scale pivot is the knob centre at the right end.
        scale = checked ? animProgress : 1f - animProgress;
        // 如果目标是关闭状态 需要反转动画 但是 绘制的时候缩放中心 如果想开始的状态动画播放正方向
        // 那么边框动画总是正方向的页面上的效果
        canvas.scale(scale, scale, getWidth() - getHeight() / 2f, rect.centerY());
        canvas.drawRoundRect(rectF, height / 2f, height / 2f, paint);

        paint.setColor(Color.WHITE);
        Rect innerRect = new Rect(3, 3, getWidth() - 3, getHeight() - 3);
        RectF innerRectF = new RectF(innerRect);
        canvas.drawRoundRect(innerRectF, (height - 8) / 2f, (height - 8) / 2f, paint);

        canvas.restore();

        // 绘制圆点
        canvas.translate((checked ? 1f - animProgress : animProgress) * (getWidth() - getHeight()), 0);
        paint.setColor(Color.parseColor("#E6E6E6"));
        canvas.drawCircle(getHeight() / 2f, getHeight() / 2f, getHeight() / 2f - 1.5f, paint);

        paint.setColor(Color.WHITE);
        canvas.drawCircle(getHeight() / 2f, getHeight() / 2f, getHeight() / 2f - 3.0f, paint);

        // Any frame with scale above zero requests another draw; paint.reset does no harm because
        // style and anti-aliasing are set again at the top of onDraw.
        if (scale > 0)
        {
            paint.reset();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only the width spec is used: height is fixed at 55% of it, so 200 px wide gives 110 px
        // tall, and that height also sets the corner radius.
        height = (int) (width * 0.55);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            // Returning true on down is what lets the view receive the matching up event.
            case MotionEvent.ACTION_DOWN:
            {
                return true;
            }
            case MotionEvent.ACTION_UP:
            {
                if (enabled)
                {
                    animProgress = 1f;
                    this.checked = !checked;
                    if (listener != null)
                    {
                        listener.onCheckedChanged(checked);
                    }
                    invalidate();
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener)
    {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener
    {

        void onCheckedChanged(boolean isChecked);

    }

}
