/*
 * Shows a non-cancelable hint with the chance of winning a withdrawal on the next draw, built from
 * a fraction passed in at construction. The close image and the confirm button each dismiss the
 * dialog first and then hand the clicked view to their listener, if one was set.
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

public class NextDrawDialog extends BaseDialog {

    private ImageView closeImage;
    private Button confirmButton;
    private TextView hintText;
    /**
     * Optional. When a listener is null, the click only dismisses the dialog.
     */
    private ClickListener closeListener, confirmListener;
    private double probability;

    public NextDrawDialog(Activity context, double probability) {
        super(context, 2131427393);
        this.setFullWidth(true);
        this.probability = probability;
        initViews();
    }

    private void initViews() {
        closeImage = rootView.findViewById(R.id.banner_container);
        confirmButton = rootView.findViewById(R.id.btnIGot);
        hintText = rootView.findViewById(R.id.tvHint);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        SpannableStringBuilder ssb = new SpannableStringBuilder("下一次抽中");
        // The probability is a fraction shown as the nearest whole percent. For example, 0.98
        // shows as 98% and 0.29 as 29%.
        ssb.append("提现概率" + Math.round(probability * 100) + "%");
        // 下一次抽中 is five characters, so the span from 5 colours the whole appended part, such as
        // 提现概率98%.
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff9f2b)), 5, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        hintText.setText(ssb);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NextDrawDialog.this.dismiss();
                // The listener runs after dismiss, so it sees the dialog already closing.
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NextDrawDialog.this.dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public void setCloseListener(ClickListener mListener) {
        closeListener = mListener;
    }

    public void setConfirmListener(ClickListener mListener) {
        confirmListener = mListener;
    }

    /**
     * Generic callback. The dialog passes the clicked View, and the fields hold the raw type.
     */
    public interface ClickListener<T> {

        void onClick(T t);
    }
}
