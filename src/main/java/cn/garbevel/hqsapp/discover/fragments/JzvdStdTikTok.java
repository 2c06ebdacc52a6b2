package cn.garbevel.hqsapp.discover.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;
import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.callback.PlayerCallback;
import cn.garbevel.hqsapp.utils.DisplayUtils;

/**
 * 仿抖音UI，使用基类JzvdStd可以拥有基类的所有样式展示
 */
public class JzvdStdTikTok extends JzvdStd {

    private PlayerCallback listener;


    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void B() {
        super.B();
    }

    @Override
    public void H() {
        super.H();
    }

    @Override
    public void Q() {
        super.Q();
    }


    @Override
    public void a(Context context) {
        super.a(context);
        // Hides these views once at init; S and i0 hide r and q again after the base class shows
        // them.
        r.setVisibility(GONE);
        q.setVisibility(GONE);
        g0.setVisibility(GONE);
        h0.setVisibility(GONE);
        j0.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (g0.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = ((MarginLayoutParams) g0.getLayoutParams());
            // Lifts g0 by 55dp from the bottom, only when its layout params allow margins.
            layoutParams.setMargins(0, 0, 0, DisplayUtils.dpToPx(55.0F));
            g0.requestLayout();
        }
    }


    @Override
    public void S() {
        super.S();
        r.setVisibility(GONE);
        q.setVisibility(GONE);
    }


    @Override
    public void i0() {
        super.i0();
        // Clicks k programmatically after the base step, then hides r and q again.
        k.performClick();
        r.setVisibility(GONE);
        q.setVisibility(GONE);
    }

    public void setListener(PlayerCallback callback) {
        this.listener = callback;
    }

    @Override
    public void a(int progress, long mTotalTimeDuration, long mTotalTime) {
        super.a(progress, mTotalTimeDuration, mTotalTime);
        // Forwards the progress value to the callback as onPageSelected.
        if (listener != null)
            listener.onPageSelected(progress);
    }

    @Override
    public void c(int screen) {
        super.c(screen);
    }

    @Override
    public void p() {
        super.p();
        if (listener != null)
            listener.onClose();
    }

    // 根据播放状态更新开始按钮
    @Override
    public void m0() {
        // Chooses the look of button k and of s0 from state a; only state 7 shows s0.
        if (a == 5) {
            k.setVisibility(View.VISIBLE);
            k.setImageResource(R.drawable.ic_play);
            s0.setVisibility(View.GONE);
        } else if (a == 8) {
            k.setVisibility(View.INVISIBLE);
            s0.setVisibility(View.GONE);
        } else if (a == 7) {
            k.setVisibility(View.VISIBLE);
            k.setImageResource(R.drawable.ic_play);
            s0.setVisibility(View.VISIBLE);
        } else {
            k.setImageResource(R.drawable.ic_play);
            s0.setVisibility(View.GONE);
        }
    }


    // 隐藏控件
    @Override
    public void e0() {
        // In states 0, 8 and 7 the controls stay visible and no hide is posted.
        if (a == 0
                || a == 8
                || a == 7) return;
        // Posted to the view's queue so the hide runs after the current layout or input pass.
        JzvdStdTikTok.this.post(new Runnable() {
            @Override
            public void run() {
                r.setVisibility(INVISIBLE);
                q.setVisibility(INVISIBLE);
                k.setVisibility(INVISIBLE);
                if (u0 != null) {
                    u0.dismiss();
                }
                // g0 is kept visible only when b equals 2.
                if (b != 2) {
                    g0.setVisibility(GONE);
                }
            }
        });
    }


    @Override
    public void t() {
        super.t();
        if (listener != null)
            listener.onPause();
    }

    @Override
    public void u() {
        super.u();
        if (listener != null)
            listener.onStart();
    }

    @Override
    public void s() {
        super.s();
        if (listener != null)
            listener.onClose();
    }

    @Override
    public void v() {
        super.v();
        if (listener != null)
            listener.onLoadMore();
    }

    @Override
    public void w() {
        super.w();
        if (listener != null)
            listener.onPlay();
    }

    @Override
    public void x() {
        super.x();
        if (listener != null)
            listener.onRetry();
    }


    /**
     * Ignores most arguments: q and r are always invisible, h0 gone and g0 visible, whatever is
     * passed.
     */
    @Override
    public void a(int thumbImg, int retryVisibility, int playBtnVisibility, int topControlVisibility, int coverVisibility, int loadingVisibility, int bottomVisibility) {
        q.setVisibility(INVISIBLE);
        r.setVisibility(INVISIBLE);
        k.setVisibility(playBtnVisibility);

        h0.setVisibility(GONE);

        j0.setVisibility(coverVisibility);

        g0.setVisibility(VISIBLE);

        w0.setVisibility(bottomVisibility);

    }
}
