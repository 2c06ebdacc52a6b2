package cn.lanvabex.widget.progress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.lanvabex.lib.ui.R;
import cn.talmevo.common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CirclePercentViewTest {

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void ringFillsClockwiseFromTheTopWithThePercentage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int progress = ContextCompat.getColor(activity, R.color.themeColor);
        int ring = ContextCompat.getColor(activity, R.color.upload_gray_circle);
        CirclePercentView view = new CirclePercentView(activity, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        assertEquals(200, view.getMeasuredHeight());
        view.layout(0, 0, 200, 200);

        // Ring of radius 94 and width 12 around (100, 100); the icon sits in the middle.
        view.setPercentage(25);
        Bitmap bitmap = draw(view);
        assertEquals(progress, bitmap.getPixel(166, 33));
        assertEquals(ring, bitmap.getPixel(166, 166));
        assertEquals(ring, bitmap.getPixel(33, 166));
        assertEquals(0xFF616161, bitmap.getPixel(100, 100));

        view.setPercentageAnimal(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        bitmap = draw(view);
        assertEquals(progress, bitmap.getPixel(166, 166));
        assertEquals(ring, bitmap.getPixel(33, 166));
    }
}
