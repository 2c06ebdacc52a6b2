/*
 * Draws a circular timer as a filled disc with an outline arc starting at twelve o'clock. The
 * constructor reads colors, sizes and mode from XML attributes, and initPaints turns them into two
 * paints and the starting arc angle. onMeasure and onDraw both size themselves from radius.
 */
package cn.garbevel.hqsapp.signin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.garbevel.hqsapp.utils.DisplayUtils;

import cn.garbevel.hqsapp.R;

/**
 * 圆形计时视图：实心圆底加一段描边圆弧
 */

public class CircleTimerView extends View {

    private Paint fillPaint;
    private Paint strokePaint;
    private int fillColor;
    private int strokeColor;
    private int strokeWidth;
    private float sweepAngle;

    /**
     * Field initializers run after the super constructor returns, so getResources() already works
     * here.
     */
    private int defaultFillColor = getResources().getColor(R.color.transparent);
    private int defaultStrokeColor = getResources().getColor(R.color.colorAccent);
    private int defaultStrokeWidth = DisplayUtils.dpToPx(20.0F);
    private int defaultRadius = DisplayUtils.dpToPx(25.0F);
    private int defaultDuration = 15;
    private int radius;
    private int progressAngle;

    // 为 1 时圆弧从满圈开始
    private int mode = 2;

    public CircleTimerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayUtils.spToPx(16.0F);
        defaultDuration = 15;
        mode = 2;

        // Each lookup falls back to its default when the attribute is absent, and dimensions are
        // cut to whole pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleTimerView);
        fillColor = typedArray.getColor(3, defaultFillColor);
        strokeWidth = typedArray.getDimensionPixelOffset(4, defaultStrokeWidth);
        strokeColor = typedArray.getColor(1, defaultStrokeColor);
        radius = typedArray.getDimensionPixelOffset(2, defaultRadius);
        mode = typedArray.getInt(0, mode);
        typedArray.getInt(5, defaultDuration);
        typedArray.recycle();

        // This must follow the attribute reads, since the paints copy fillColor and strokeColor
        // and the angle depends on mode.
        initPaints();

    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        // The drawn line is always 3dp wide; strokeWidth only shapes the arc's bounds in onDraw.
        strokePaint.setStrokeWidth(DisplayUtils.dpToPx(3.0F));

        // Mode 1 starts as a full ring, and any other mode starts as an empty arc.
        progressAngle = mode == 1 ? 360 : 0;
        sweepAngle = progressAngle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(radius, radius, radius, fillPaint);
        // With radius 50 and strokeWidth 20, the box runs from 15 to 85 on both axes, so it is
        // centred on the disc at 50. Start angle -90 is the top, and useCenter false draws no
        // wedge.
        canvas.drawArc(
                new RectF((radius - strokeWidth) / 2, (radius - strokeWidth) / 2, (radius - strokeWidth) / 2 + radius + strokeWidth, radius + (radius - strokeWidth) / 2 + strokeWidth),
                -90, sweepAngle, false, strokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This ignores the parent's measure specs and always takes a square two radii wide.
        setMeasuredDimension(radius * 2, radius * 2);
    }



}
