package cn.lanvabex.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.lanvabex.lib.ui.R;

/**
 * desc:通用提示框：标题、内容，一个或两个按钮；取消按钮只关闭弹框
 */
public class PromptDialog extends BaseDialog {

    private final TextView cancelButton;
    private final TextView confirmButton;

    public PromptDialog(Context context, String title, String message) {
        super(context, R.layout.dialog_prompt);
        setGravityCenter(true);
        ((TextView) rootView.findViewById(R.id.prompt_title)).setText(title);
        ((TextView) rootView.findViewById(R.id.prompt_message)).setText(message);
        cancelButton = rootView.findViewById(R.id.prompt_cancel);
        confirmButton = rootView.findViewById(R.id.prompt_confirm);
        cancelButton.setOnClickListener(v -> onDismiss());
    }

    /**
     * Only the confirm button is left, with this text and action.
     */
    public void setSingleButton(String text, View.OnClickListener listener) {
        cancelButton.setVisibility(View.GONE);
        setConfirmButton(text, listener);
    }

    public void setConfirmButton(String text, View.OnClickListener listener) {
        confirmButton.setText(text);
        confirmButton.setOnClickListener(listener);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setConfirmButton(text, listener);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }
}
