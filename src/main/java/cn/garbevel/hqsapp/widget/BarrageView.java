/*
 * A scrolling-comment overlay: each added text becomes an inflated item placed in one of three
 * lanes, parked just off one screen edge and slid across with a linear translation animation.
 * addBarrageItem measures the item to learn its width, sets its lane through topMargin, adds it,
 * then starts an animator whose end listener removes it again. onLayout keeps items off-screen so
 * they enter from the edge instead of appearing at the left. views mirrors the items still in
 * flight so clearBarrages can drop them all.
 */
package cn.garbevel.hqsapp.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.XngApplication;
import cn.talmevo.common.utils.GlideUtils;
import cn.talmevo.common.utils.ScreenUtils;

import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹幕控件
 */
public class BarrageView extends RelativeLayout {

    // 屏幕宽度
    private int screenWidth;
    /**
     * Number of lanes; a position maps to lane position % rows.
     */
    private int rows = 3;

    // 持有各View索引
    private List<View> views;
    // 动画时长
    private long duration = 8000;
    // 弹幕方向, 默认从右向左
    private int direction = 2;

    public BarrageView(Context context) {
        super(context);
        init(XngApplication.getInstance().getApplicationContext());
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(XngApplication.getInstance().getApplicationContext());
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(XngApplication.getInstance().getApplicationContext());
    }

    private void init(Context context) {
        // Each item's start point and travel distance are based on the full screen width, not this
        // view's width.
        screenWidth = ScreenUtils.getScreenWidth(XngApplication.getInstance().getApplicationContext());
        views = new ArrayList<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i ++) {
            View child = getChildAt(i);
            if (child != null) {
                LayoutParams lp1 = (LayoutParams) child.getLayoutParams();
                // Items are added with fresh LayoutParams whose leftMargin is 0, so each one is
                // parked off-screen: starting at screenWidth for direction 2, or ending at x = 0
                // for direction 1. The animation moves translationX on top of this, so re-running
                // layout keeps each item's progress.
                if (lp1.leftMargin <= 0) {
                    if (direction == 2) {
                        child.layout(screenWidth, lp1.topMargin, screenWidth + child.getMeasuredWidth(), lp1.topMargin + child.getMeasuredHeight());
                    } else if (direction == 1) {
                        child.layout(-child.getMeasuredWidth(), lp1.topMargin, 0, lp1.topMargin + child.getMeasuredHeight());
                    }
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 添加文字弹幕
     * @param text
     */
    public void addBarrage(String text, int position) {
        addBarrageItem(text, "", position);
    }

    /**
     * 添加一个弹幕item布局
     * @param text
     * @param picUrl 暂无用
     */
    private void addBarrageItem(String text, String picUrl, int position) {
        LayoutInflater inflater = LayoutInflater.from(XngApplication.getInstance().getApplicationContext());
        // Inflated with a null root, so the XML root's layout params are dropped; they are
        // replaced below.
        View view = inflater.inflate(R.layout.barrage_item, null, false);
        TextView textView = view.findViewById(R.id.item_barrage_tv_content);
        ImageView imageView = view.findViewById(R.id.item_barrage_iv_userhead);
        textView.setText(text);

        // 加载图片
        if (!TextUtils.isEmpty(picUrl)){
            GlideUtils.loadCircleImage(imageView, picUrl);
        }

        // 获得View的宽和高
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();

        // Consecutive positions take the lanes in turn: with rows = 3, 0 and 3 go to row 0, 1 to
        // row 1, 2 to row 2.
        int row = position % rows;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Lanes are stacked with a 10 dp gap. If 10 dp converts to 30 px and the item is 60 px
        // tall, row 2 starts at 180 px.
        lp.topMargin = row * (height + SmartUtil.dp2px(10.0F));
        view.setLayoutParams(lp);
        view.setPadding(SmartUtil.dp2px(2.0F), SmartUtil.dp2px(2.0F), SmartUtil.dp2px(15.0F), SmartUtil.dp2px(2.0F));
        this.addView(view);

        // 属性动画
        ViewPropertyAnimator animator = null;
        if (direction == 2) {
            // Moves the item from x = screenWidth to fully past the left edge, with 80 px to
            // spare. With a 1080 px screen and a 300 px item, the shift is -1460 and the item's
            // left edge ends at -380.
            animator = view.animate().translationXBy(-(screenWidth + width + 80));
        } else if (direction == 1){
            animator = view.animate().translationXBy(screenWidth + width + 80);
        }

        // Every item takes the same 8000 ms at constant speed, so wider items cover more pixels
        // per second.
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                /* 将动画播放完成的View移除掉 */
                BarrageView.this.removeView(view);
                views.remove(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        views.add(view);
    }



    /**
     * Empties the in-flight list and removes every child, including items still moving.
     */
    public void clearBarrages() {
        if (views != null) {
            for (View view : views) {
                view.clearAnimation();
            }
            views.clear();
        }
        this.removeAllViews();
    }
}
