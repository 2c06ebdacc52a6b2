/*
 * Draws a square circular progress ring: a full background circle, then an arc starting at the top
 * and sweeping clockwise by percentage × 3.6 degrees (so 100 fills the ring), colored either solid
 * or with a vertical gradient, with a fixed icon centered on top. Attributes are read once in the
 * constructor and the paints and icon are built in initPaints. onSizeChanged rebuilds the gradient
 * and clears the cached arc bounds, which onDraw recreates on its next pass. setPercentage redraws
 * at once, and setPercentageAnimal animates through it.
 */
package cn.lanvabex.widget.progress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import cn.lanvabex.lib.ui.R;

/**
 * 自定义圆形进度
 *
 */
public class CirclePercentView extends View {

    private Paint strokePaint;
    private Bitmap icon;
    private Paint bitmapPaint;
    private RectF arcBounds;
    int iconWidth, iconHeight;
    private LinearGradient gradientShader;
    private float percentage;

    private int bgColor;
    private int progressColor;
    private int radius;
    private boolean isGradient;
    private int startColor, endColor;


    public CirclePercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CirclePercentView);
        bgColor = typedArray.getColor(R.styleable.CirclePercentView_circleBgColor,
                getResources().getColor(R.color.upload_gray_circle));
        progressColor = typedArray.getColor(R.styleable.CirclePercentView_circleProgressColor,
                getResources().getColor(R.color.themeColor));
        // Not a pixel radius: onDraw divides the half-width by this to get the stroke width, so it
        // must be nonzero; default 8.
        radius = typedArray.getInt(R.styleable.CirclePercentView_circleRadius, 8);
        isGradient = typedArray.getBoolean(R.styleable.CirclePercentView_circleIsGradient, false);
        startColor = typedArray.getColor(R.styleable.CirclePercentView_circleStartColor, getResources().getColor(R.color.themeColor));
        endColor = typedArray.getColor(R.styleable.CirclePercentView_circleEndColor, getResources().getColor(R.color.themeColor));

        typedArray.recycle();
        initPaints();

    }

    private void initPaints() {
        strokePaint = new Paint();
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        // 设置 Paint 线冒样式，圆形的线帽、有棱角的直线帽、平滑端点的线帽
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setAntiAlias(true);

        icon = BitmapFactory.decodeResource(getResources(), R.drawable.upload_progress_icon);
        iconWidth = icon.getWidth();
        iconHeight = icon.getHeight();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth() / 2;

        // Integer division, e.g. a 200px view gives width 100 and, with radius 8, a 12px stroke.
        int strokeWidth = width / radius;


        // Clears the gradient left from the previous draw, which would otherwise override bgColor
        // on the background circle.
        strokePaint.setShader(null);
        // 背景圆，可根据需要改颜色
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(bgColor);
        canvas.drawCircle(width, width, width - strokeWidth / 2, strokePaint);

        // Bounds are computed on the first draw after each size change (onSizeChanged drops them).
        if (arcBounds == null) {

            // Inset by half the stroke so the arc's stroke stays inside the view and lines up with
            // the background circle (radius 100 - 6 = 94 in the 200px example).
            arcBounds = new RectF(strokeWidth / 2, strokeWidth / 2, width * 2 - strokeWidth / 2, width * 2 - strokeWidth / 2);

        }

        // When a shader is set it takes precedence over the paint color, so progressColor only
        // matters in the solid case.
        if (isGradient) {
            strokePaint.setShader(gradientShader);   // 进度区域设置渐变
        } else {
            strokePaint.setColor(progressColor);
        }

        // 绘制前置区域，此处是个圆弧
        canvas.drawArc(arcBounds, -90, percentage * 3.6f, false, strokePaint);
        //绘制图标
        canvas.drawBitmap(icon, (getWidth() / 2 - iconWidth / 2), (getHeight() / 2 - iconHeight / 2), bitmapPaint);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square view by reusing the measured width as the height, so getWidth() / 2 is
        // the center on both axes.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Vertical gradient from startColor at the top to endColor at the bottom, rebuilt here
        // because it depends on the current size.
        gradientShader = new LinearGradient(getWidth(), 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.MIRROR);
        arcBounds = null;
    }

    @Keep
    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    @Keep
    public void setPercentageAnimal(float percentage) {
        float oldPercentage = this.percentage;
        // The field already holds the target; the animator then overwrites it each frame from the
        // old value up to the target.
        this.percentage = percentage;
        // ObjectAnimator finds setPercentage by reflection from the property name "percentage",
        // which is why the setter carries @Keep.
        ObjectAnimator animable = ObjectAnimator.ofFloat(CirclePercentView.this, "percentage", oldPercentage, percentage);
        animable.setDuration(400);
        animable.start();
        invalidate();
    }


}
