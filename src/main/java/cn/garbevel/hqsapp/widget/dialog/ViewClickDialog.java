/*
 * Shows a non-cancelable dialog that closes when the user taps anywhere on its root layout, after
 * notifying the OnViewClickListener if one is set.
 */
package cn.garbevel.hqsapp.widget.dialog;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.garbevel.hqsapp.R;
import cn.lanvabex.widget.dialog.BaseDialog;

public class ViewClickDialog extends BaseDialog {
    public interface OnViewClickListener<T>{
        void onClick(T view);
    }

    public ViewClickDialog(Context context) {
        super(context, 2131427874);
        setGravityCenter(true);
        initViews();
    }

    private void initViews() {
        rootLayout = rootView.findViewById(R.id.rootLayout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Unlike the other dialogs here, the listener runs before onDismiss, so it sees the dialog
        // still open.
        rootLayout.setOnClickListener(v -> {
            if (clickListener != null){
                clickListener.onClick(v);
            }
            onDismiss();
        });
    }

    public void setClickListener(OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private RelativeLayout rootLayout;

    private OnViewClickListener clickListener;
}
