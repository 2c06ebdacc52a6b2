package cn.garbevel.hqsapp.signin;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import cn.garbevel.hqsapp.R;
import cn.talmevo.common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleTimerViewTest {

    private static Bitmap draw(AttributeSet attrs) {
        CircleTimerView timer = new CircleTimerView(RuntimeEnvironment.getApplication(), attrs);
        timer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(50, timer.getMeasuredWidth());
        timer.layout(0, 0, 50, 50);
        Bitmap bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        timer.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void fullModeDrawsTheRingOverTheFilledCircle() {
        // Radius 25 dp and stroke 20 dp by default (50 px wide at mdpi); the ring's top is at y = 2.
        Bitmap full = draw(Robolectric.buildAttributeSet()
                .addAttribute(R.styleable.CircleTimerView[0], "1")
                .addAttribute(R.styleable.CircleTimerView[3], "#2196F3")
                .build());
        assertEquals(0xFF2196F3, full.getPixel(25, 25));
        assertEquals(0xFFFF8200, full.getPixel(24, 2));

        Bitmap plain = draw(null);
        assertEquals(0, plain.getPixel(25, 25));
        assertEquals(0, plain.getPixel(24, 2));
    }
}
