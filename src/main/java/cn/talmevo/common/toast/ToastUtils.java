/*
 * Shows custom-layout toasts from the application context, one at a time. Each show path cancels
 * the toast held in currentToast, builds a new one from an inflated layout and stores it back. On
 * API 25 the path also wraps the toast's internal handler so exceptions thrown during message
 * dispatch are swallowed. showText and showTextRes pass through showOnMainThread, which posts to
 * the main looper when called off it. showToast, showCenter and showCenterText build the toast on
 * the calling thread, and each catches and prints its own exceptions.
 */
package cn.talmevo.common.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import cn.talmevo.common.R;
import cn.talmevo.common.base.BaseApplication;

import java.lang.reflect.Field;

/**
 * 工具类
 */
@SuppressWarnings({"CanBeFinal", "ResultOfMethodCallIgnored"})
public class ToastUtils {

    // 保证全局只有一个toast显示
    private static Toast currentToast;

    /**
     * 显示View
     *
     * @param text     提示的文字
     * @param duration Toast 显示时间
     * @param gravity  位置
     */
    private static void showOnMainThread(final CharSequence text, final int duration, final int gravity) {
        // The application instance serves as the context, so toasts do not depend on any activity.
        final Context context = BaseApplication.getInstance();
        // Off the main thread, the work is posted to the main looper, so currentToast is then read
        // and replaced on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler mHandler = new Handler(context.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, text, duration, gravity, 0, 0);
                }
            });
        } else {
            showToast(context, text, duration, gravity, 0, 0);
        }
    }

    /**
     * 显示文本
     *
     * @param text      text string
     */
    public static void showText(final CharSequence text) {
        showOnMainThread(text, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    /**
     * 显示字符串资源
     *
     * @param text      text string
     */

    public static void showTextRes(@StringRes int text) {
        // The resource is resolved before any thread switch, and outside any try block.
        showRes(text, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    /**
     * 显示字符串资源
     *
     * @param text     text string
     * @param duration Toast 显示时间
     * @param gravity  位置
     */
    private static void showRes(@StringRes int text, final int duration, final int gravity) {
        //noinspection WrongConstant
        showOnMainThread(resolveString(text), duration, gravity);
    }


    /**
     * 实现显示Toast
     */
    public static void showToast(Context context, CharSequence text, int duration, int gravity, int xOffset, int yOffset) {
        try {
            // With null or empty text, nothing is shown and any toast already visible stays up.
            if (!TextUtils.isEmpty(text)) {
                // Cancelling before replacing keeps at most one toast on screen from this class.
                if (null != currentToast) {
                    currentToast.cancel();
                    currentToast = null;
                }
                currentToast = new Toast(context);
                // A gravity of 0 keeps the system default position; the showText and showTextRes
                // paths always pass CENTER with zero offsets.
                if (gravity != 0) {
                    currentToast.setGravity(gravity, xOffset, yOffset);
                }
                View v = View.inflate(context, R.layout.xng_toast_layout, null);

                TextView tvToast = v.findViewById(R.id.xng_toast_message);
                tvToast.setText(text);
                tvToast.setVisibility(View.VISIBLE);
                currentToast.setView(v);
                currentToast.setDuration(duration);
                // The handler is swapped before show() so the wrapper is in place before any show
                // or hide message is dispatched.
                applyHandlerFix(currentToast);
                currentToast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private static String resolveString(@StringRes int text) {
        // An unknown id throws Resources.NotFoundException here, and it reaches the caller of
        // showTextRes because nothing on that path catches it.
        return BaseApplication.getInstance().getApplicationContext().getResources().getString(text);
    }

    // Unlike showToast, this still shows the toast when text is empty, leaving whatever text the
    // center layout defines. It runs on the caller's thread with no looper check.
    public static void showCenter(CharSequence text) {
        try {
            final Context context = BaseApplication.getInstance();
            if (null != currentToast) {
                currentToast.cancel();
                currentToast = null;
            }
            currentToast = new Toast(context);
            currentToast.setGravity(Gravity.CENTER, 0, 0);
            currentToast.setDuration(Toast.LENGTH_SHORT);
            View v = View.inflate(context, R.layout.toast_center_layout, null);
            TextView toastCenter = v.findViewById(R.id.toast_custom_center_tv);
            // If the layout has no toast_custom_center_tv view, the toast is shown without the
            // given text.
            if (!TextUtils.isEmpty(text) && toastCenter != null) {
                toastCenter.setText(text);
            }
            currentToast.setView(v);
            applyHandlerFix(currentToast);
            currentToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same steps as showCenter, but it takes a String instead of a CharSequence.
    public static void showCenterText(String text) {
        try {
            final Context context = BaseApplication.getInstance();
            if (null != currentToast) {
                currentToast.cancel();
                currentToast = null;
            }
            currentToast = new Toast(context);
            currentToast.setGravity(Gravity.CENTER, 0, 0);
            currentToast.setDuration(Toast.LENGTH_SHORT);
            View v = View.inflate(context, R.layout.toast_center_layout, null);
            TextView toastCenter = v.findViewById(R.id.toast_custom_center_tv);
            if (!TextUtils.isEmpty(text) && toastCenter != null) {
                toastCenter.setText(text);
            }
            currentToast.setView(v);
            applyHandlerFix(currentToast);
            currentToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Android 7.1 (API 25) 上替换Toast内部的Handler，忽略其分发消息时抛出的异常
     *
     * @param toast
     */
    private static void applyHandlerFix(Toast toast) {
        if (toast == null) {
            return;
        }
        // Only API 25 is patched; on every other level the toast is left unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            // only handle 7.1
            try {
                // Reads the private mTN field and its mHandler by reflection; if either is absent
                // or access fails, the exception is dropped and the toast keeps its own handler.
                Field mTNField = Toast.class.getDeclaredField("mTN");
                mTNField.setAccessible(true);
                Object mTN = mTNField.get(toast);
                Field mHandlerField = mTNField.getType().getDeclaredField("mHandler");
                mHandlerField.setAccessible(true);
                Handler mHandler = (Handler) mHandlerField.get(mTN);
                // The original handler is kept inside the wrapper, so messages still reach the
                // toast's own handling code.
                mHandlerField.set(mTN, new SafeHandler(mHandler));
            } catch (Exception e) {
                // ignore
            }
        }
    }

    // Created with the no-argument Handler constructor, so it binds to the looper of the thread
    // that builds the toast, and messages sent through it are queued there.
    private static final class SafeHandler extends Handler {
        private Handler target;

        SafeHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Any exception thrown while the original handler processes a message is
                // discarded, so the toast message never crashes the looper thread.
                target.dispatchMessage(msg);
            } catch (Exception e) {
                // ignore
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // The looper calls dispatchMessage, which delegates to the target's own dispatch, so
            // this method is reached only by a direct call and is not guarded.
            target.handleMessage(msg);
        }
    }
}
