package testing;

import android.widget.TextView;
import android.widget.Toast;

import cn.garbevel.hqsapp.R;

import org.robolectric.shadows.ShadowToast;

/** What the user was last shown in a toast: plain ones and the app's own (ToastUtils' layout). */
public final class Shown {
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView own = toast.getView() == null ? null : toast.getView().findViewById(R.id.xng_toast_message);
        return own != null ? own.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
