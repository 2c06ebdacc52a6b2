package cn.lanvabex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanvabex.lib.ui.R;

/**
 * desc:弹框基类，子类给出布局，在 rootView 中查找自己的控件
 */
public class BaseDialog extends Dialog {

    /**
     * The inflated layout given to the constructor; it is the dialog's content.
     */
    protected View rootView;
    /**
     * The dialog's own (themed) context, for inflating and resources.
     */
    protected Context context;
    /**
     * The context the dialog was created with, usually the Activity.
     */
    protected Context baseContext;

    public BaseDialog(Context context, int layoutId) {
        super(context, R.style.base_dialog);
        this.baseContext = context;
        this.context = getContext();
        rootView = LayoutInflater.from(this.context).inflate(layoutId, null);
        setContentView(rootView);
    }

    public void setGravityCenter(boolean center) {
        getWindow().setGravity(center ? Gravity.CENTER : Gravity.NO_GRAVITY);
    }

    /**
     * A bottom dialog spans the screen width.
     */
    public void setGravityBottom(boolean bottom) {
        getWindow().setGravity(bottom ? Gravity.BOTTOM : Gravity.NO_GRAVITY);
        setFullWidth(bottom);
    }

    public void setFullWidth(boolean fullWidth) {
        getWindow().setLayout(fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setFullScreen(boolean fullScreen) {
        int size = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setLayout(size, size);
    }

    /**
     * Shows the dialog; subclasses add what happens on each show (sounds, events) around it.
     */
    public void onShow() {
        show();
    }

    /**
     * Dismisses the dialog; subclasses stop what they started (timers) around it.
     */
    public void onDismiss() {
        dismiss();
    }

    public void showDialog() {
        onShow();
    }

    public void dismissDialog() {
        onDismiss();
    }
}
