/*
 * Shows a non-cancellable update prompt with a title, an update message and a fixed
 * current-version line. The caller supplies the confirm button's click handler. The close icon
 * dismisses the dialog only while dismissable is true, which is the default.
 */
package cn.garbevel.hqsapp.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garbevel.hqsapp.R;
import cn.lanvabex.widget.dialog.BaseDialog;

public class UpdateDialog extends BaseDialog {

    private TextView titleView;
    private Button confirmButton;
    private ImageView closeIcon;
    private TextView messageView;
    private TextView versionView;
    /**
     * When false, clicks on the close icon are ignored.
     */
    private boolean dismissable = true;

    public UpdateDialog(Context context, String title, String update) {
        super(context, 2131427867);
        initViews();
        bindData(title, update);
    }

    private void bindData(String title, String update) {
        titleView.setText(title);
        messageView.setText(update);
        String versionName = "1.0.2";
        // Fills the version into the template, which gives 当前版本为1.0.2，建议更新~.
        versionView.setText(String.format("当前版本为%s，建议更新~", versionName));
    }

    private void initViews() {
        titleView = rootView.findViewById(R.id.tv_update_title);
        messageView = rootView.findViewById(R.id.tv_update_message);
        versionView = rootView.findViewById(R.id.tv_update_version);
        confirmButton = rootView.findViewById(R.id.btn_update_confirm);
        closeIcon = rootView.findViewById(R.id.iv_btn_close);
        closeIcon.setOnClickListener(this::onCloseClick);
        // Back press and outside touches never close this dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        // Replaces any handler set earlier on the confirm button.
        confirmButton.setOnClickListener(listener);
    }

    private void onCloseClick(View v) {
        if (!dismissable) return;
        dismiss();
    }
}
