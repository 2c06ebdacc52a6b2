/*
 * Confirms a finished withdrawal, showing the amount paid and the number of questions left before
 * the next withdrawal chance. It plays a sound each time it is shown. The close icon only
 * dismisses it, while the continue button dismisses it and then calls the OnContinueListener if
 * one is set.
 */
package cn.garbevel.hqsapp.widget.dialog;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.utils.SoundPlayer;
import cn.lanvabex.widget.dialog.BaseDialog;

public class WithdrawSuccessDialog extends BaseDialog {

    public interface OnContinueListener<T> {
        /**
         * 好的
         *
         * @param view 视图
         */
        void onContinue(T view);
    }

    public WithdrawSuccessDialog(Activity activity, int amount, int remainingQuestion) {
        super(activity, 2131427881);
        setGravityCenter(true);
        this.amount = amount;
        this.remainingCount = remainingQuestion;
        initViews();
    }

    private void initViews() {
        titleText = rootView.findViewById(R.id.tv_reward);
        remainingText = rootView.findViewById(R.id.tv_remaining_count);
        confirmButton = rootView.findViewById(R.id.bt_start_answering);
        closeImage = rootView.findViewById(R.id.close_iv);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        SpannableStringBuilder ssb = new SpannableStringBuilder("提现成功");
        ssb.append(String.format("%.2f", amount / 10000.0f) + "元");
        // The span starts after "提现成功" and stops before the final "元", so 12345 gives "提现成功1.23元"
        // with only "1.23" colored.
        ssb.setSpan(new ForegroundColorSpan(baseContext.getResources().getColor(2131034207)), 4, ssb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(ssb);
        // Negative counts are clamped to 0, so the text never shows a number below zero.
        if (remainingCount <= 0) {
            remainingCount = 0;
        }
        SpannableStringBuilder ssb2 = new SpannableStringBuilder("距离下次提现机会，还差");
        ssb2.append(remainingCount + "");
        ssb2.append("道题");
        // "距离下次提现机会，还差" is 11 characters and "道题" is 2, so only the count is colored. With 3,
        // offsets 11 to 12 cover "3".
        ssb2.setSpan(new ForegroundColorSpan(baseContext.getResources().getColor(2131034207)), 11, ssb2.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        remainingText.setText(ssb2);
        closeImage.setOnClickListener(v -> onDismiss());
        confirmButton.setOnClickListener(v -> {
            onDismiss();
            if (confirmListener != null) {
                confirmListener.onContinue(v);
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
        SoundPlayer.play(baseContext, 2131623943, 0);
    }

    public void setConfirmListener(OnContinueListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    private TextView titleText;
    private TextView remainingText;
    private Button confirmButton;
    private ImageView closeImage;
    private OnContinueListener confirmListener;
    /**
     * 提现金额
     */
    private int amount = 0;
    /**
     * 距离下次提现机会还差的题数
     */
    private int remainingCount = 0;
}
