/*
 * Displays a non-cancelable confirmation dialog that plays a sound each time it is shown. The
 * close icon only dismisses it. The confirm button dismisses it and then passes the clicked button
 * to the OnConfirmListener, if one was set.
 */
package cn.garbevel.hqsapp.widget.dialog;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.utils.SoundPlayer;
import cn.lanvabex.widget.dialog.BaseDialog;

public class ConfirmDialog extends BaseDialog {


    public interface OnConfirmListener<T> {
        /**
         * 好的
         *
         * @param view 视图
         */
        void onConfirm(T view);
    }

    public ConfirmDialog(Activity activity, int total) {
        super(activity, 2131427880);
        setGravityCenter(true);
        initViews();
    }

    private void initViews() {
        confirmButton = rootView.findViewById(R.id.bt_start_answering);
        closeImage = rootView.findViewById(R.id.close_iv);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        closeImage.setOnClickListener(v -> onDismiss());
        confirmButton.setOnClickListener(v -> {
            onDismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm(v);
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
        // The sound starts after the base class has shown the dialog.
        SoundPlayer.play(baseContext, 2131623943, 0);
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    private Button confirmButton;
    private ImageView closeImage;
    /**
     * Raw-typed, so onConfirm receives the clicked View as an Object.
     */
    private OnConfirmListener confirmListener;

}
