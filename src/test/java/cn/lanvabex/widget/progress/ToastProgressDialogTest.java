package cn.lanvabex.widget.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import cn.lanvabex.lib.ui.R;
import cn.talmevo.common.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ToastProgressDialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        ToastProgressDialog.dismissCurrent();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_toast_message)).getText().toString();
    }

    @Test
    public void aNewLoadingReplacesTheShownOneAndDismissCurrentClosesIt() {
        ToastProgressDialog.showLoading(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals("正在加载中", message(first));

        ToastProgressDialog.showLoading(activity, "正在获取最新版本", true);
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertEquals("正在获取最新版本", message(second));

        ToastProgressDialog.dismissCurrent();
        assertFalse(second.isShowing());
        ToastProgressDialog.dismissCurrent();
    }

    @Test
    public void backClosesOnlyACancelableLoading() {
        ToastProgressDialog.showLoading(activity, "正在升级中,请稍候...", false);
        Dialog forced = ShadowDialog.getLatestDialog();
        forced.onBackPressed();
        assertTrue(forced.isShowing());

        ToastProgressDialog.showLoading(activity, "", true);
        Dialog cancelable = ShadowDialog.getLatestDialog();
        assertEquals("正在加载中", message(cancelable));
        cancelable.onBackPressed();
        assertFalse(cancelable.isShowing());
    }

    @Test
    public void showsNothingWithoutALiveActivity() {
        ToastProgressDialog.showLoading(RuntimeEnvironment.getApplication());
        activity.finish();
        ToastProgressDialog.showLoading(activity);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }
}
