/*
 * Shows at most one modal loading dialog at a time, holding it in a static instance shared by all
 * callers and guarded by the synchronized showLoading and dismissCurrent. The overloads default
 * the message to 正在加载中 and cancelability to true. A new showLoading dismisses any dialog still
 * showing before creating a fresh one. When the user cancels, onCancel routes to dismissCurrent so
 * the static reference is cleared too.
 */
package cn.lanvabex.widget.progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.lib.ui.R;

import java.lang.ref.WeakReference;

/**
 * desc:加载过程中的通用提示框
 */
public class ToastProgressDialog extends Dialog implements DialogInterface.OnCancelListener {

    /**
     * The dialog currently tracked; null after dismissCurrent.
     */
    private static ToastProgressDialog instance = null;
    private WeakReference<Context> contextRef;

    private ToastProgressDialog(Context context, CharSequence message) {
        super(context, R.style.toast_progress_dialog);
        try {
            contextRef = new WeakReference<>(context);
            View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_toast_progress, null);
            TextView textView = view.findViewById(R.id.dialog_toast_message);
            // An empty or null message keeps whatever text the layout defines.
            if (!TextUtils.isEmpty(message)) {
                textView.setText(message);
            }
            // Failures while building the view are logged and swallowed, leaving a dialog without
            // the inflated content.
            addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setOnCancelListener(this);
        } catch (Exception e) {
            xLog.e("ToastProgressDialog", "ToastProgressDialog error:" + e.toString());
        }
    }


    public static void showLoading(final Context context) {
        showLoading(context, "正在加载中");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dismissCurrent();
    }

    public static void showLoading(final Context context, boolean cancelAble) {
        showLoading(context, "正在加载中", cancelAble);
    }

    public static void showLoading(final Context context, final CharSequence message) {
        showLoading(context, message, true);
    }

    public static synchronized void showLoading(final Context context, final CharSequence message, boolean cancelAble) {
        try {
            // Only an Activity that is not finishing can host the dialog; other contexts are
            // silently ignored.
            if (!(context instanceof Activity)) {
                return;
            }
            Activity mActivity = (Activity) context;
            if (mActivity.isFinishing()) {
                return;
            }
            // 关闭之前正在显示的提示框
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
            instance = new ToastProgressDialog(context, message);
            instance.setCanceledOnTouchOutside(false);
            instance.setCancelable(cancelAble);
            // Rechecks isFinishing right before show, so a dialog is not attached to an activity
            // that is closing.
            if(instance != null && !instance.isShowing() && !mActivity.isFinishing()){
                instance.show();
            }
        } catch (Exception e) {
            xLog.e("ToastProgressDialog", "ToastProgressDialog show error:" + e.toString());
        }
    }

    public static synchronized void dismissCurrent() {
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
            // Cleared even when the dialog was not showing, so the next showLoading always starts
            // fresh.
            instance = null;
        } catch (Exception e) {
            xLog.e("ToastProgressDialog", "ToastProgressDialog stop error:" + e.toString());
        }
    }

}
