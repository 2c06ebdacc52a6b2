/*
 * A scratch card: an opaque mask bitmap, filled with a color and an optional tiled image, is drawn
 * over the view's background, and finger strokes clear pixels from it with a CLEAR-mode paint.
 * onSizeChanged builds the mask, and onTouchEvent turns moves into stroke segments on the mask
 * canvas. Each lift or cancel counts the cleared pixels on a worker thread. The percentage goes to
 * ScratchListener.onProgress, and onComplete fires at most once, when the percentage reaches the
 * threshold.
 */
package cn.garbevel.hqsapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.garbevel.hqsapp.R;

import java.util.concurrent.Executors;

/**
 * 刮刮乐
 */

public class ScratchView extends View {

    private Paint fillPaint;
    private Paint strokePaint;
    private Paint bitmapPaint;
    /**
     * Tiled over the fill color when the mask is built; null when no overlay resource is set.
     */
    private BitmapDrawable overlayDrawable;

    /**
     * Draws into maskBitmap; strokes made through it stay until the mask is rebuilt.
     */
    private Canvas maskCanvas;
    private Bitmap maskBitmap;
    /**
     * Holds only the current stroke segment; it is reset after each segment is drawn.
     */
    private Path scratchPath;
    private float lastX;
    private float lastY;
    /**
     * Minimum movement in px on either axis before a new segment is drawn.
     */
    private int touchSlop;

    private ScratchListener callback;
    /**
     * Buffer of width times height pixels, refilled from maskBitmap on each progress count.
     */
    private int[] pixels;
    /**
     * Set once onComplete has fired, so the callback is not repeated; no method sets it back to
     * false.
     */
    private boolean finished = false;
    /**
     * Percentage of cleared pixels at which the card counts as complete; default 50, can be set
     * from XML.
     */
    private int threshold = 50;
    private int progress = 0;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ScratchView);
        readAttributes(array);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //避免重复绘制
        if (maskBitmap != null) {
            // Only the mask is drawn; its zero pixels let the background show through.
            canvas.drawBitmap(maskBitmap, 0.0F, 0.0F, bitmapPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = measureSize(widthMeasureSpec);
        int measureHeight = measureSize(heightMeasureSpec);
        // Both sides come from measureSize, which ignores content and gives 0 under UNSPECIFIED.
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new mask replaces the old one, so a size change restores the full cover.
        createMask(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //打开Path
                float startX = e.getX();
                float startY = e.getY();
                startPath(startX, startY);
                invalidate();
                // Returning true on DOWN keeps MOVE and UP coming to this view.
                return true;

            case MotionEvent.ACTION_MOVE:
                //重绘当前Path
                continueScratch(e.getX(), e.getY());
                invalidate();
                return true;

            case MotionEvent.ACTION_CANCEL:
                //重置现在的绘图Path
            case MotionEvent.ACTION_UP:
                // Lift and cancel end the stroke and start a progress count.
                resetScratch();
                invalidate();
                return true;

            default:
                // Other actions, such as extra pointers, also end the stroke and recount, but are
                // then passed to the base class.
                resetScratch();
                invalidate();
                return super.onTouchEvent(e);
        }
    }

    /**
     * 尺寸测量
     * @param spec
     * @return
     */
    private int measureSize(int spec) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        int result = 0;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = size;
                break;

            case MeasureSpec.AT_MOST:
                // wrap_content: the card has no content size of its own, so it takes the room given.
                result = size;
                break;

            case MeasureSpec.UNSPECIFIED:
                //do nothing
                break;
        }
        return result;
    }

    /**
     * 从XML中获取各种属性
     * @param a
     */
    private void readAttributes(TypedArray a) {
        // Attributes are read by index in the styleable array: 0 is stroke width, 1 fill color, 2
        // threshold and 3 overlay resource. The array is recycled only after all four are read.
        int fillColor = a.getColor(1, Color.LTGRAY);
        int overlayRes = a.getResourceId(3, -1);
        float strokeWidth = a.getFloat(0, 70F);
        threshold = a.getInt(2, 50);
        a.recycle();

        //创建Mask到Bitmap的drawPaint
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        // Each paint is created just ahead of its setter, because the setter writes into that
        // paint.
        setFillColor(fillColor);

        //创建绘制画笔
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);

        // Runs before any size is known, so the overlay is in place when onSizeChanged first
        // builds the mask.
        setOverlayResource(overlayRes);

        //创建擦除画笔
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        // CLEAR sets every pixel under the stroke to 0, which is the value computeProgress counts.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        setStrokeWidth(strokeWidth);

        //初始化绘制path
        scratchPath = new Path();

        //初始化设置
        ViewConfiguration config = ViewConfiguration.get(getContext());
        touchSlop = config.getScaledTouchSlop();
    }

    /**
     * 计算进度
     */
    private void computeProgress() {
        int measuredWidth = getWidth();
        // The size is read on the UI thread and passed in, because the task body runs on a worker
        // thread.
        int measuredHeight = getHeight();
        new AsyncTask<Integer, Integer, Boolean>(){
            @Override
            protected Boolean doInBackground(Integer... integers) {
                boolean completed = false;
                int width = integers[0];
                int height = integers[1];
                if (maskBitmap != null) {
                    // Reads into the shared pixels array. Its length of width times height matches
                    // the stride used here as long as the size has not changed since createMask.
                    maskBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                }

                float totalPixels = width * height;
                float transparentPixels = 0;
                for (int i = 0; i < totalPixels; i++) {
                    // A fully cleared ARGB pixel is 0; partly erased antialiased edge pixels are
                    // not counted.
                    if (pixels[i] == 0) {
                        transparentPixels += 1;
                    }
                }

                int progress = 0;
                if (transparentPixels >= 0 && totalPixels > 0) {
                    // For a 200 x 100 card with 9,900 cleared pixels, 100 * 9900 / 20000 = 49.5,
                    // which rounds to 50 and meets the default threshold.
                    progress = Math.round(100 * transparentPixels / totalPixels);
                    publishProgress(progress);
                }

                if (progress >= threshold) {
                    completed = true;
                }

                return completed;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                // Runs on the UI thread, so the field and the listener are updated there.
                ScratchView.this.progress = values[0];
                notifyProgress();
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                // 一旦完成，则回调之，只有一次机会
                if (aBoolean && !finished) {
                    finished = true;
                    if (callback != null) {
                        callback.onComplete(ScratchView.this);
                    }
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool(),
                new Integer[] {measuredWidth, measuredHeight});
    }

    /**
     * 重置scratch
     */
    private void resetScratch() {
        // Resetting lastX/lastY and the path ends the stroke; the next DOWN starts a fresh one.
        lastX = 0;
        lastY = 0;
        scratchPath.reset();
        this.computeProgress();
    }

    /**
     * 设置覆盖图片
     * @param resource
     */
    public void setOverlayResource(int resource) {
        if (resource == -1) {
            overlayDrawable = null;
        } else {
            // Changing the overlay, like changing the fill color, affects the mask only the next
            // time createMask runs on a size change.
            Bitmap origin = BitmapFactory.decodeResource(getResources(), resource);
            overlayDrawable = new BitmapDrawable(origin);
            overlayDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
    }

    public void setScratchListener(ScratchListener listener) {
        this.callback = listener;
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
    }

    private void createMask(int w, int h) {
        // Zero or negative sizes leave any previous mask and buffer in place.
        if (w > 0 && h > 0) {
            maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
            Rect rect = new Rect(0, 0, w, h);
            maskCanvas.drawRect(rect, fillPaint);
            if (overlayDrawable != null) {//填充覆盖图
                Rect rr = new Rect(rect);
                overlayDrawable.setBounds(rr);
                overlayDrawable.draw(maskCanvas);
            }
            // Sized to match maskBitmap for the getPixels call in computeProgress.
            pixels = new int[w * h];
        }
    }

    private void startPath(float x, float y) {
        // 打开Path
        scratchPath.reset();
        scratchPath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    private void continueScratch(float x, float y) {
        int dx = (int) Math.abs(x - lastX);
        int dy = (int) Math.abs(y - lastY);

        // Moves smaller than touchSlop on both axes are skipped without updating lastX/lastY, so
        // they add up. With a slop of 24 px, three 10 px moves draw one 30 px segment.
        if (dx >= touchSlop || dy >= touchSlop) {
            lastX = x;
            lastY = y;
            //实际绘图
            scratchPath.lineTo(x, y);
            maskCanvas.drawPath(scratchPath, strokePaint);
            scratchPath.reset();
            // Restarting the path at the new point keeps each drawPath call to one segment, so
            // earlier segments are not redrawn.
            scratchPath.moveTo(lastX, lastY);
        }
    }

    /**
     * 通知进度更新
     */
    private void notifyProgress() {
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    public interface ScratchListener {
        /**
         * 进度更新
         * @param percent 进度百分比
         */
        void onProgress(int percent);

        /**
         * 刮开完成
         * @param view 当前的ScratchView实例
         */
        void onComplete(View view);
    }

}
