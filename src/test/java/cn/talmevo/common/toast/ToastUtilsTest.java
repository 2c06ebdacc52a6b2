package cn.talmevo.common.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import cn.talmevo.common.R;
import cn.talmevo.common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ToastUtilsTest {

    private static String shownText() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.xng_toast_message)).getText().toString();
    }

    @Test
    public void showsOneToastAtATimeInTheCentre() {
        ToastUtils.showText("first");
        Toast first = ShadowToast.getLatestToast();
        ToastUtils.showText("second");

        assertTrue(shadowOf(first).isCancelled());
        assertEquals("second", shownText());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void toastFromABackgroundThreadShowsOnTheMainThread() throws Exception {
        Thread worker = new Thread(() -> ToastUtils.showText("from worker"));
        worker.start();
        worker.join();
        assertEquals(0, ShadowToast.shownToastCount());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("from worker", shownText());
    }

    @Test
    public void emptyTextShowsNothingAndKeepsTheCurrentToast() {
        ToastUtils.showText("kept");
        Toast kept = ShadowToast.getLatestToast();
        ToastUtils.showText("");
        ToastUtils.showText(null);

        assertEquals(1, ShadowToast.shownToastCount());
        assertSame(kept, ShadowToast.getLatestToast());
    }

    @Test
    public void centreToastShowsItsLayoutEvenWithoutText() {
        ToastUtils.showCenterText("centre");
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_custom_center_tv);
        assertEquals("centre", text.getText().toString());

        ToastUtils.showCenter("");
        text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_custom_center_tv);
        assertEquals("", text.getText().toString());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
