/*
 * Shows a full-screen eight-slot wheel for a task lottery. A random target slot is picked when the
 * views are bound, the lottery data fills that slot's label, and a draw spins the highlight to it.
 * The constructor sends loadLottery(taskId), and onSuccess then stores withdrawId and amount,
 * labels the target slot and enables drawing. A draw click sends loadTaskLottery with taskId and
 * withdrawId, whose reply sets lastTime, and starts the 2.5-second animation. One second after the
 * spin ends, the dialog closes and the listener gets the target index, amount and lastTime.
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
 * Registered as the callback for the initial loadLottery request. The draw request uses its own
 * anonymous callback.
 */
public class DailyLotteryDialog extends BaseDialog implements DiscoverRepository.DataCallback<LotteryBean> {

    private Button drawButton;
    private ImageView closeView;
    private DailyDrawListener resultListener;
    private ValueAnimator animator;
    private String source = "";
    /**
     * Comes from the lottery data and stays 0 until onSuccess. It is sent with the task lottery
     * request on draw.
     */
    private long withdrawId = 0L;
    /**
     * Sent with both the initial load and the draw request.
     */
    private String taskId = "";
    private List<View> slots = new ArrayList<>();
    private List<TextView> labels = new ArrayList<>();
    private Activity activity;
    /**
     * Comes from the lottery data. It is reported as is, and the label shows it divided by 10000
     * in 元.
     */
    private int amount = 0;
    /**
     * Taken from the draw response. It stays 0 if that response has not arrived when the result is
     * reported.
     */
    private long lastTime = 0L;
    /**
     * Picked once in initViews as a value from 0 to 7. It sets the slot where the spin ends, the
     * slot whose label gets the amount and the reported card position.
     */
    private int targetIndex = 0;
    private DiscoverRepository api;

    public DailyLotteryDialog(Activity context, String taskId, String source) {
        super(context, 2131427873);
        setFullScreen(true);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        api = new DiscoverRepository();
        activity = context;
        this.source = source;
        this.taskId = taskId;
        // initViews runs first because it picks targetIndex, which both the animator range and the
        // label in onSuccess use.
        initViews();
        initAnimator();
        api.setLotteryCallback(this);
        api.loadLottery(taskId);
        // The loading indicator is shown after the load request is sent. It is cleared in
        // onSuccess or onError. The draw button waits for the lottery data: onSuccess enables it.
        ToastProgressDialog.showLoading(context);
        drawButton.setEnabled(false);
    }

    private void initViews() {
        drawButton = rootView.findViewById(R.id.button_ok);
        closeView = rootView.findViewById(R.id.iv_clos);
        targetIndex = new Random().nextInt(8); // 随机生成0-7，目标位置
        slots.clear();
        slots.add(rootView.findViewById(R.id.slot_1));
        slots.add(rootView.findViewById(R.id.slot_2));
        slots.add(rootView.findViewById(R.id.slot_3));
        slots.add(rootView.findViewById(R.id.slot_4));
        slots.add(rootView.findViewById(R.id.slot_5));
        slots.add(rootView.findViewById(R.id.slot_6));
        slots.add(rootView.findViewById(R.id.slot_7));
        slots.add(rootView.findViewById(R.id.slot_8));
        labels.clear();
        labels.add(rootView.findViewById(R.id.tv_slot_1));
        labels.add(rootView.findViewById(R.id.tv_slot_2));
        labels.add(rootView.findViewById(R.id.tv_slot_3));
        labels.add(rootView.findViewById(R.id.tv_slot_4));
        labels.add(rootView.findViewById(R.id.tv_slot_5));
        labels.add(rootView.findViewById(R.id.tv_slot_6));
        labels.add(rootView.findViewById(R.id.tv_slot_7));
        labels.add(rootView.findViewById(R.id.tv_slot_8));
        initAnimator();
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resumes video by posting false on VIDEO_PAUSE before closing. dismiss posts
                // false as well.
                LiveEventBus.get("VIDEO_PAUSE").post(false);
                dismiss();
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
                // Only the draw button is locked here. onAnimationStart locks the close icon too.
                drawButton.setEnabled(false);
                SoundPlayer.play(context, R.raw.yy_turntable_slide, 0);
                EventTracker.trackClick("button", "draw_btn", source);
                // The task request runs alongside the animation. Only lastTime is taken from the
                // response; a failure is told, the wheel closes and no draw is reported.
                api.loadTaskLottery(taskId, withdrawId, new DiscoverRepository.DataCallback<LotteryBean>() {
                    @Override
                    public void onSuccess(LotteryBean data) {
                        lastTime = data.getData().getLast_time();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Clearing the listener is what stops the pending end-of-spin runnable
                        // from reporting.
                        resultListener = null;
                        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                });
                if (animator != null) {
                    animator.start();
                }
            }
        });
    }

    // 动画
    private void initAnimator() {
        animator = ValueAnimator.ofInt();
        animator.setDuration(2500); // 2.5秒动画
        animator.setInterpolator(new AccelerateDecelerateInterpolator()); // 先加速后减速
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // For example, the value 29 lights 29 % 8 = 5.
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
                // After a one-second pause the dialog closes, and the listener gets targetIndex as
                // the card position, with amount and lastTime as they stand at that moment.
                drawButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        if (resultListener != null) {
                            resultListener.onDrawResult(targetIndex, amount, lastTime);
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
                if (drawButton != null) {
                    drawButton.setEnabled(false);
                }
            }
        });
        // 三圈(24步)加目标位置
        animator.setIntValues(0, targetIndex + 24);
    }

    @Override
    public void show() {
        super.show();
        // Posts true on VIDEO_PAUSE each time the dialog is shown, then records a show event
        // tagged daily_draw with source.
        LiveEventBus.get("VIDEO_PAUSE").post(true);
        EventTracker.trackShow("button", "daily_draw", source);
    }

    /**
     * A failed lottery load is told; the draw button stays disabled.
     */
    @Override
    public void onError(String errorMessage) {
        ToastProgressDialog.dismissCurrent();
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * cardPosition is the target slot index, from 0 to 7.
     */
    public interface DailyDrawListener {
        // 抽奖完成后触发的回调
        void onDrawResult(int cardPosition, int amount, long lastTime);
    }

    public void setResultListener(DailyDrawListener listener) {
        this.resultListener = listener;
    }

    @Override
    public void onSuccess(LotteryBean bean) {
        ToastProgressDialog.dismissCurrent();
        withdrawId = bean.getData().getWithdraw_id();
        amount = bean.getData().getAmount();
        drawButton.setEnabled(true);
        for (int i = 0; i < labels.size(); i++) {
            // Only the target slot's label is set, so the slot the wheel stops on shows the
            // amount.
            if (targetIndex == i) {
                // Amounts are shown divided by 10000 in 元. Below 10000 they get one decimal, so
                // 3000 gives 0.3元. Exact multiples are whole numbers, so 20000 gives 2元, and the
                // rest get one decimal, so 15000 gives 1.5元.
                if (amount < 10000) {
                    labels.get(i).setText(String.format("%.1f", amount / 10000.0F) + "元");
                } else {
                    if (amount % 10000 == 0) {
                        labels.get(i).setText(amount / 10000 + "元");
                    } else {
                        labels.get(i).setText(String.format("%.1f", amount / 10000.0F) + "元");
                    }
                }
            }
        }
    }

    private void highlightSlot(int position) {
        // A position at or past the slot count is ignored. The modulo in the update listener keeps
        // positions within 0 to 7.
        if (slots == null || slots.size() <= position) {
            return;
        }
        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i) == null) {
                continue;
            }
            if (i == position)
                slots.get(i).setBackgroundResource(R.drawable.shape_slot_highlight);
            else
                slots.get(i).setBackgroundResource(R.drawable.shape_slot_normal);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Each dismiss, including the automatic one after the spin and the one after a failed
        // draw, posts false on VIDEO_PAUSE.
        LiveEventBus.get("VIDEO_PAUSE").post(false);
        // The animator is cancelled and dropped, so a later draw click finds it null and starts
        // nothing.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
