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
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparingChangeUrl() {
        super.onStatePreparingChangeUrl();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }


    @Override
    public void init(Context context) {
        super.init(context);
        // Hides these views once at init; changeUiToNormal and onClickUiToggle hide the bottom and top containers again after the base class shows
        // them.
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
        loadingProgressBar.setVisibility(GONE);
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (bottomProgressBar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = ((MarginLayoutParams) bottomProgressBar.getLayoutParams());
            // Lifts the bottom progress bar by 55dp from the bottom, only when its layout params allow margins.
            layoutParams.setMargins(0, 0, 0, DisplayUtils.dpToPx(55.0F));
            bottomProgressBar.requestLayout();
        }
    }


    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }


    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        // Clicks the start button after the base step, then hides the bottom and top containers again.
        startButton.performClick();
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    public void setListener(PlayerCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onProgress(int progress, long mTotalTimeDuration, long mTotalTime) {
        super.onProgress(progress, mTotalTimeDuration, mTotalTime);
        // Forwards the progress value to the callback.
        if (listener != null)
            listener.onProgress(progress);
    }

    @Override
    public void setScreen(int screen) {
        super.setScreen(screen);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (listener != null)
            listener.onComplete();
    }

    // 根据播放状态更新开始按钮
    @Override
    public void updateStartImage() {
        // Chooses the look of the start button and of the replay text from the state; only STATE_AUTO_COMPLETE shows the replay text.
        if (state == STATE_PLAYING) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.drawable.ic_play);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.drawable.ic_play);
            replayTextView.setVisibility(View.VISIBLE);
        } else {
            startButton.setImageResource(R.drawable.ic_play);
            replayTextView.setVisibility(View.GONE);
        }
    }


    // 隐藏控件
    @Override
    public void dissmissControlView() {
        // In the normal, error and auto-complete states the controls stay visible and no hide is posted.
        if (state == STATE_NORMAL
                || state == STATE_ERROR
                || state == STATE_AUTO_COMPLETE) return;
        // Posted to the view's queue so the hide runs after the current layout or input pass.
        JzvdStdTikTok.this.post(new Runnable() {
            @Override
            public void run() {
                bottomContainer.setVisibility(INVISIBLE);
                topContainer.setVisibility(INVISIBLE);
                startButton.setVisibility(INVISIBLE);
                if (clarityPopWindow != null) {
                    clarityPopWindow.dismiss();
                }
                // The bottom progress bar is kept visible only on the tiny screen.
                if (screen != SCREEN_TINY) {
                    bottomProgressBar.setVisibility(GONE);
                }
            }
        });
    }


    @Override
    public void onStatePause() {
        super.onStatePause();
        if (listener != null)
            listener.onPause();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (listener != null)
            listener.onStart();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (listener != null)
            listener.onComplete();
    }

    @Override
    public void onStatePreparingPlaying() {
        super.onStatePreparingPlaying();
        if (listener != null)
            listener.onPreparingPlaying();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (listener != null)
            listener.onPlay();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (listener != null)
            listener.onError();
    }


    /**
     * Ignores most arguments: top and bottom containers are always invisible, the loading bar gone
     * and the bottom progress bar visible, whatever is passed.
     */
    @Override
    public void setAllControlsVisiblity(int thumbImg, int retryVisibility, int playBtnVisibility, int topControlVisibility, int coverVisibility, int loadingVisibility, int bottomVisibility) {
        topContainer.setVisibility(INVISIBLE);
        bottomContainer.setVisibility(INVISIBLE);
        startButton.setVisibility(playBtnVisibility);

        loadingProgressBar.setVisibility(GONE);

        posterImageView.setVisibility(coverVisibility);

        bottomProgressBar.setVisibility(VISIBLE);

        mRetryLayout.setVisibility(bottomVisibility);

    }
}
