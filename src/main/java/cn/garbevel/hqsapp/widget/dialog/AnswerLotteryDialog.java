/*
 * Shows a full-screen eight-slot wheel that loads the active lottery, spins to a chosen slot when
 * the user draws, and reports the outcome. The constructor requests the lottery data, and
 * onSuccess(LotteryBean) then stores canWin, amount and withdrawId, picks the target slot, resizes
 * the animator range and enables the draw button. A draw click sends the result request and starts
 * the 2.5-second animation, whose update listener walks the highlight round the slots. When the
 * animation ends, the target slot is highlighted. One second later the dialog closes and the draw
 * listener gets the stored values plus any rate received by then.
 */
package cn.garbevel.hqsapp.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.repository.DiscoverRepository;
import cn.garbevel.hqsapp.discover.bean.LotteryBean;
import cn.garbevel.hqsapp.discover.bean.LotteryResultBean;
import cn.garbevel.hqsapp.utils.EventTracker;
import cn.garbevel.hqsapp.utils.SoundPlayer;
import cn.talmevo.library.net.utils.NetworkUtil;
import cn.lanvabex.widget.dialog.BaseDialog;
import cn.lanvabex.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One instance is registered for both the active-lottery and the result callbacks, so the two
 * overloaded onSuccess methods tell the responses apart by bean type.
 */
public class AnswerLotteryDialog extends BaseDialog
    implements DiscoverRepository.DataCallback<LotteryBean>, DiscoverRepository.LotteryResultCallback {

    private Button drawButton;
    private ImageView closeView;
    /**
     * Notified after the spin ends. onFailure clears it, and that is what stops a failed result
     * request from reporting a draw.
     */
    private DrawResultListener drawListener;
    /**
     * Told after the close icon has dismissed the dialog, and receives the clicked view.
     */
    private WheelClickListener clickListener;
    private ValueAnimator animator;
    /**
     * Tag passed to every tracked click and show event.
     */
    private String source = "";
    /**
     * Taken from the active-lottery response. It is passed to the result request and to the draw
     * callback. It stays 0 until onSuccess runs, which alone enables the draw button.
     */
    private long withdrawId = 0L;
    /**
     * Comes from the lottery data. The label shows it divided by 10000 in 元, so 3000 becomes 0.3元.
     */
    private int amount = 0;
    /**
     * Slot views in wheel order, with index 0 being slot_1. The spin walks indices 0 to 7.
     */
    private List<View> slots = new ArrayList<>();
    private List<TextView> labels = new ArrayList<>();
    /**
     * Set only by onSuccess(LotteryResultBean). If the result request has not returned when the spin ends, the
     * callback gets 0.0.
     */
    private double rate;
    /**
     * Used as the context for the toasts.
     */
    private Activity activity;
    // 是否可以摇中金额
    private boolean canWin = false;
    // 目标位置
    private int targetIndex = 2;
    private DiscoverRepository api;

    /**
     * The dialog cannot be cancelled by back press or an outside touch. The only exits are the
     * close icon, the automatic dismiss after the spin and a failed draw.
     */
    public AnswerLotteryDialog(Activity context, String source) {
        super(context, 2131427868);
        setFullScreen(true);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        api = new DiscoverRepository();
        // The loading indicator is cleared in onSuccess or onError.
        ToastProgressDialog.showLoading(context);
        // Both callbacks are set before loadActiveLottery runs, so its response and the later
        // result response reach this dialog.
        api.setActiveLotteryCallback(this);
        api.setLotteryResultCallback(this);
        api.loadActiveLottery();
        activity = context;
        this.source = source;
        initViews();
        initAnimator();
        // The draw button waits for the lottery data: onSuccess enables it.
        drawButton.setEnabled(false);
    }

    private void initViews() {
        drawButton = rootView.findViewById(R.id.button_ok);
        closeView = rootView.findViewById(R.id.iv_clos);
        slots.clear();
        slots.add(rootView.findViewById(R.id.slot_1));
        slots.add(rootView.findViewById(R.id.slot_2));
        slots.add(rootView.findViewById(R.id.slot_3));
        slots.add(rootView.findViewById(R.id.slot_4));
        slots.add(rootView.findViewById(R.id.slot_5));
        slots.add(rootView.findViewById(R.id.slot_6));
        slots.add(rootView.findViewById(R.id.slot_7));
        slots.add(rootView.findViewById(R.id.slot_8));
        labels.add(rootView.findViewById(R.id.tv_slot_1));
        labels.add(rootView.findViewById(R.id.tv_slot_2));
        labels.add(rootView.findViewById(R.id.tv_slot_3));
        labels.add(rootView.findViewById(R.id.tv_slot_4));
        labels.add(rootView.findViewById(R.id.tv_slot_5));
        labels.add(rootView.findViewById(R.id.tv_slot_6));
        labels.add(rootView.findViewById(R.id.tv_slot_7));
        labels.add(rootView.findViewById(R.id.tv_slot_8));
        // The animator built here is replaced by the constructor's second initAnimator call. The
        // click handler reads the field at click time, so it starts whichever animator is current.
        initAnimator();
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, and the optional click listener is told afterwards.
                dismiss();
                if (clickListener != null) {
                    clickListener.onWheelClick(v);
                }
            }
        });
        drawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection the draw is refused and the button stays enabled for another
                // try.
                if (!NetworkUtil.isConnected()) {
                    Toast.makeText(activity, R.string.network_error_draw, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both buttons are locked so that a second draw or a close cannot happen during
                // the spin. The close icon is re-enabled when the animation ends.
                drawButton.setEnabled(false);
                closeView.setEnabled(false);
                SoundPlayer.play(context, R.raw.yy_turntable_slide, 0);
                EventTracker.trackClick("button", "draw_btn", source);
                // The result request and the animation start together. The rate is only picked up
                // if its result arrives before the spin ends.
                api.loadLotteryResult(withdrawId);
                if (animator != null) {
                    animator.start();
                }
            }
        });
    }

    // 动画
    private void initAnimator() {
        // Created with no values. The setIntValues call at the end of this method, and again in
        // onSuccess, sets the range.
        animator = ValueAnimator.ofInt();
        animator.setDuration(2500); // 2.5秒动画
        animator.setInterpolator(new AccelerateDecelerateInterpolator()); // 先加速后减速
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value counts steps round the wheel, and modulo 8 maps it to a slot,
                // so step 13 lights slot index 5.
                int position = (int) animation.getAnimatedValue() % 8;
                highlightSlot(position);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                highlightSlot(targetIndex); // 确保最终停在目标位置
                if (closeView != null) {
                    closeView.setEnabled(true);
                }
                // After a one-second pause the dialog closes, and the listener gets canWin,
                // amount, rate and withdrawId as they stand at that moment.
                drawButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        if (drawListener != null) {
                            drawListener.onDrawResult(canWin, amount, rate, withdrawId);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (closeView != null) {
                    closeView.setEnabled(false);
                }
            }
        });
        // 三圈(24步)加目标位置，再多走一步
        animator.setIntValues(0, targetIndex + 24 + 1);
    }

    @Override
    public void show() {
        super.show();
        // Posts true on VIDEO_PAUSE each time the dialog is shown, then records a show event
        // tagged answer_draw with source.
        LiveEventBus.get("VIDEO_PAUSE").post(true);
        EventTracker.trackShow("button", "answer_draw", source);
    }

    /**
     * The result request failed: the user is told, the wheel closes and no draw is reported.
     */
    @Override
    public void onFailure(String errorMessage) {
        drawListener = null;
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        dismiss();
    }

    /**
     * A failed lottery load clears the loading indicator and tells the user why; the draw button
     * stays disabled.
     */
    @Override
    public void onError(String errorMessage) {
        ToastProgressDialog.dismissCurrent();
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Receives the outcome after the spin. getGold is canWin from the lottery data.
     */
    public interface DrawResultListener {
        // 抽奖完成后触发的回调
        void onDrawResult(boolean getGold, int amount, double rate, long withdrawId);
    }

    public void setDrawListener(DrawResultListener listener) {
        this.drawListener = listener;
    }

    public interface WheelClickListener {
        void onWheelClick(View v);
    }

    public void setClickListener(WheelClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onSuccess(LotteryBean bean) {
        ToastProgressDialog.dismissCurrent();
        // The fields set here are what the end-of-spin runnable later reports.
        this.canWin = bean.getData().isCan_winning();
        this.withdrawId = bean.getData().getWithdraw_id();
        this.amount = bean.getData().getAmount();
        // A losing lottery stops on slot index 2 or 5 with equal odds, and a winning one stops on
        // 3.
        if (!canWin) {
            Random random = new Random();
            if (random.nextInt(2) == 1) {
                targetIndex = 2;
            } else {
                targetIndex = 5;
            }
        } else {
            // 中奖时停在索引3
            targetIndex = 3;
        }
        // The spin is measured to the slot just chosen.
        if (animator != null) {
            // For example, target 5 gives a range of 0 to 30.
            animator.setIntValues(0, targetIndex + 24 + 1);
        }
        drawButton.setEnabled(true);
        for (int i = 0; i < labels.size(); i++) {
            // Only a win writes a label, and only the one at index 3. It shows the amount in 元 to
            // one decimal, so 25000 shows 2.5元.
            if (targetIndex == 3 && targetIndex == i) {
                labels.get(i).setText(String.format("%.1f", amount / 10000.0F) + "元");
            }
        }
    }

    @Override
    public void onSuccess(LotteryResultBean data) {
        this.rate = data.getData().getRate();
    }

    private void highlightSlot(int position) {
        // A position at or past the slot count is ignored, so an out-of-range index changes
        // nothing. The modulo in the update listener keeps positions within 0 to 7.
        if (slots == null || slots.size() <= position) {
            return;
        }
        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i) == null) {
                continue;
            }
            // One slot gets the highlight background, and every other non-null slot is reset to
            // normal.
            if (i == position)
                slots.get(i).setBackgroundResource(R.drawable.shape_slot_highlight);
            else
                slots.get(i).setBackgroundResource(R.drawable.shape_slot_normal);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The animator is cancelled and dropped, so a later draw click finds it null and starts
        // nothing.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
