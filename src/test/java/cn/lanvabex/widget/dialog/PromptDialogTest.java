package cn.lanvabex.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.lanvabex.lib.ui.R;
import cn.talmevo.common.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PromptDialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static TextView view(PromptDialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void singleButtonDialogShowsTitleMessageAndClosesFromItsButton() {
        PromptDialog dialog = new PromptDialog(activity, "提示", "邮箱：contact@mail.example");
        dialog.setCancelable(true);
        dialog.setSingleButton("确定", v -> dialog.dismiss());
        dialog.show();

        assertEquals("提示", view(dialog, R.id.prompt_title).getText().toString());
        assertEquals("邮箱：contact@mail.example", view(dialog, R.id.prompt_message).getText().toString());
        assertEquals(View.GONE, view(dialog, R.id.prompt_cancel).getVisibility());
        assertEquals("确定", view(dialog, R.id.prompt_confirm).getText().toString());
        view(dialog, R.id.prompt_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void twoButtonDialogCancelsWithoutConfirming() {
        int[] confirmed = {0};
        PromptDialog dialog = new PromptDialog(activity, "账号注销", "注销后不可恢复");
        dialog.setCancelText("取消");
        dialog.setConfirmButton("注销", v -> {
            dialog.dismiss();
            confirmed[0]++;
        });
        dialog.show();
        assertEquals(View.VISIBLE, view(dialog, R.id.prompt_cancel).getVisibility());
        view(dialog, R.id.prompt_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, confirmed[0]);

        dialog.show();
        view(dialog, R.id.prompt_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, confirmed[0]);
    }

    @Test
    public void showDialogAndATouchOutsideCloseIt() {
        PromptDialog dialog = new PromptDialog(activity, "提示", "地址");
        dialog.setCancelOnTouchOutside(true);
        dialog.setPositiveButton("好的", v -> dialog.dismissDialog());
        dialog.showDialog();
        assertTrue(dialog.isShowing());
        assertEquals("好的", view(dialog, R.id.prompt_confirm).getText().toString());

        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
        assertFalse(dialog.isShowing());
        dialog.showDialog();
        view(dialog, R.id.prompt_confirm).performClick();
        assertFalse(dialog.isShowing());
    }
}
