/*
 * Shows a withdrawal-offer dialog with the amount in its message and a seconds countdown that
 * starts as soon as the dialog is constructed, not when it is shown. Each tick stores the seconds
 * left; the confirm button hands that value to its listener, while the close icon reports 0.
 * Dismissing through either button cancels and drops the timer through the overridden onDismiss.
 */
package cn.garbevel.hqsapp.widget.dialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.utils.DisplayFormatUtils;
import cn.lanvabex.widget.dialog.BaseDialog;

public class CountdownWithdrawDialog extends BaseDialog {

    public interface OnWithdrawConfirmListener<T> {
        /**
         * 好的
         *
         * @param view 视图
         * @param cd 倒计时
         */
        void onConfirm(T view, long cd);
    }

    public CountdownWithdrawDialog(Activity activity, int amount, long second) {
        super(activity, 2131427397);
        setGravityCenter(true);
        this.amount = amount;
        this.countdownSeconds = second;
        initViews();
    }

    private void initViews() {
        closeImage = rootView.findViewById(R.id.close_iv);
        confirmButton = rootView.findViewById(R.id.bt_start_answering);
        messageText = rootView.findViewById(R.id.tv_reward);
        countdownText = rootView.findViewById(R.id.tv_countdown);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        SpannableStringBuilder ssb = new SpannableStringBuilder("获得提现");
        // The amount is divided by 10000 and shown with one decimal, so 5000 becomes "0.5元".
        ssb.append(String.format("%.1f", amount / 10000.0f) + "元");
        ssb.append("机会");
        // Colors from offset 2 up to just before the trailing two-character "机会". With 5000 the
        // text "获得提现0.5元机会" has length 10, so offsets 2 to 8 cover "提现0.5元".
        ssb.setSpan(new ForegroundColorSpan(baseContext.getResources().getColor(2131034207)), 2, ssb.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageText.setText(ssb);
        startCountdown(countdownSeconds);
        closeImage.setOnClickListener(v -> {
            onDismiss();
            if (closeListener != null) {
                closeListener.onConfirm(v, 0);
            }
        });

        confirmButton.setOnClickListener(v -> {
            onDismiss();
            if (confirmListener != null) {
                // remainingSeconds is still 0 if no tick has happened yet.
                confirmListener.onConfirm(v, remainingSeconds);
            }
        });

    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public void setCloseListener(OnWithdrawConfirmListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setConfirmListener(OnWithdrawConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * @Title: onDismiss
     * @Description: 取消
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        // Cancelling stops further ticks, and nulling the field lets a later startCountdown build
        // a fresh timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * @Title: startCountdown
     * @Description: 开始倒计时
     */
    private void startCountdown(long times) {
        // counting is set only in onTick and cleared in onFinish, so a second call made before the
        // first tick is not blocked.
        if (counting) {
            return;
        }
        if (countDownTimer == null) {
            // The total duration is times seconds with one tick per second. With times equal to 0
            // no tick runs and remainingSeconds stays 0.
            countDownTimer = new CountDownTimer(times * 1000, 1000) {
                @Override
                public void onFinish() {
                    counting = false;
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    counting = true;
                    // Integer division rounds down, so 9400 ms left shows as 9.
                    remainingSeconds = millisUntilFinished / 1000;
                    if (countdownText != null) {
                        countdownText.setText(DisplayFormatUtils.formatSeconds((int) remainingSeconds));
                    }
                }
            };
        }
        countDownTimer.start();

    }

    private CountDownTimer countDownTimer;
    private boolean counting = false;
    private long remainingSeconds = 0;
    private TextView messageText;
    private TextView countdownText;
    private ImageView closeImage;
    private Button confirmButton;
    private OnWithdrawConfirmListener confirmListener;
    private OnWithdrawConfirmListener closeListener;
    /**
     * 金额
     */
    private int amount = 0;
    /**
     * 倒计时
     */
    private long countdownSeconds = 0;
}
