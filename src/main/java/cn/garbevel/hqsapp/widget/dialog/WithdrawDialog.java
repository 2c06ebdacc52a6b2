/*
 * Shows a non-cancelable dialog that states a withdrawable amount and carries a withdrawId. The
 * close icon and the withdraw button both dismiss the dialog and then pass the same withdrawId to
 * their own listener. Callers therefore tell the two outcomes apart by which listener fires.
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
import cn.lanvabex.widget.dialog.BaseDialog;

public class WithdrawDialog extends BaseDialog {

    /**
     * Used by both buttons; the id passed is always the one given to the constructor.
     */
    public interface OnWithdrawListener {
        /**
         * 发起提现
         *
         * @param withdrawId 可提现id
         */
        void onWithdraw(long withdrawId);
    }

    public WithdrawDialog(Activity activity, int amount, long withdrawId) {
        super(activity, 2131427394);
        setGravityCenter(true);
        this.amount = amount;
        this.withdrawId = withdrawId;
        initViews();
    }

    private void initViews() {
        closeImage = rootView.findViewById(R.id.close_iv);
        withdrawButton = rootView.findViewById(R.id.bt_start_answering);
        amountText = rootView.findViewById(R.id.tv_reward);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        SpannableStringBuilder ssb = new SpannableStringBuilder("可提现");
        // The amount is in units of 1/10000 yuan, so 25000 gives "2.50元".
        ssb.append(String.format("%.2f", amount / 10000.0f) + "元");
        // The span starts after the three-character "可提现" and runs to the end, so both the figure
        // and "元" are colored.
        ssb.setSpan(new ForegroundColorSpan(baseContext.getResources().getColor(2131034207)), 3, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountText.setText(ssb);

        closeImage.setOnClickListener(v -> {
            onDismiss();
            if (cancelListener != null) {
                cancelListener.onWithdraw(withdrawId);
            }
        });
        withdrawButton.setOnClickListener(v -> {
            onDismiss();
            if (withdrawListener != null) {
                withdrawListener.onWithdraw(withdrawId);
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public void setWithdrawListener(OnWithdrawListener withdrawListener) {
        this.withdrawListener = withdrawListener;
    }

    /**
     * Runs after the dialog is closed without withdrawing.
     */
    public void setCancelListener(OnWithdrawListener cancelListener) {
        this.cancelListener = cancelListener;
    }


    private ImageView closeImage;
    private TextView amountText;
    private Button withdrawButton;

    private OnWithdrawListener withdrawListener;
    private OnWithdrawListener cancelListener;
    /**
     * 可提现
     */
    private int amount = 0;
    private long withdrawId = 0;

}
