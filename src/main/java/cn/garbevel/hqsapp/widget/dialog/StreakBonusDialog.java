/*
 * Shows a fixed, non-cancelable table of streak bonuses. Reaching 5, 15, 30 and 50 correct answers
 * in a row adds 10%, 20%, 30% and 50% to the stage reward, and each count and percentage is
 * highlighted. The close image and the confirm button both only dismiss it.
 */
package cn.garbevel.hqsapp.widget.dialog;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garbevel.hqsapp.R;
import cn.lanvabex.widget.dialog.BaseDialog;

public class StreakBonusDialog extends BaseDialog {

    private ImageView ivClose;
    private Button btnIGot;
    private TextView tvBonus5;
    private TextView tvBonus15;
    private TextView tvBonus30;
    private TextView tvBonus50;

    public StreakBonusDialog(Activity context) {
        super(context, 2131427392);
        this.setFullWidth(true);
        initViews();

    }

    /**
     * Builds 连对达到, then count, then 闯关奖金增加, then desc, and colours count and desc. The first span
     * starts at 4, the length of 连对达到, and the second covers the last desc.length() characters.
     * For 5题 and 10% the text is 连对达到5题闯关奖金增加10%, with 5题 and 10% coloured.
     */
    private void setTierText(TextView tvTier, String count, String desc) {
        SpannableStringBuilder ssb = new SpannableStringBuilder("连对达到");
        ssb.append(count);
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff8200)),
                4, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append("闯关奖金增加");
        ssb.append(desc);
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff8200)),
                ssb.length() - desc.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTier.setText(ssb);
    }

    private void initViews() {
        ivClose = rootView.findViewById(R.id.banner_container);
        btnIGot = rootView.findViewById(R.id.btnIGot);
        tvBonus5 = rootView.findViewById(R.id.tvBonusDesc5);
        tvBonus15 = rootView.findViewById(R.id.tvBonusDesc15);
        tvBonus30 = rootView.findViewById(R.id.tvBonusDesc30);
        tvBonus50 = rootView.findViewById(R.id.tvBonusDesc50);

        // Back presses and outside taps are ignored, so only the two buttons close the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        setTierText(tvBonus5, "5题", "10%");
        setTierText(tvBonus15, "15题", "20%");
        setTierText(tvBonus30, "30题", "30%");
        setTierText(tvBonus50, "50题", "50%");

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StreakBonusDialog.this.dismiss();
            }
        });

        btnIGot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StreakBonusDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
