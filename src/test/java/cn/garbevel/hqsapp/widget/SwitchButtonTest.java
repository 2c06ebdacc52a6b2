package cn.garbevel.hqsapp.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.talmevo.common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SwitchButtonTest {

    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 27, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, 27, 0));
    }

    /** Draws until the toggle animation has run out and gives the colour where the knob sits when off. */
    private static int colourAtTheLeft(View view) {
        Bitmap bitmap = Bitmap.createBitmap(100, 55, Bitmap.Config.ARGB_8888);
        for (int frame = 0; frame < 12; frame++) {
            view.draw(new Canvas(bitmap));
        }
        return bitmap.getPixel(27, 27);
    }

    @Test
    public void eachTapTogglesAndTheOnStateShowsTheMainColour() {
        SwitchButton button = new SwitchButton(RuntimeEnvironment.getApplication(), null);
        List<Boolean> changes = new ArrayList<>();
        button.setOnCheckedChangeListener(changes::add);
        button.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(55, button.getMeasuredHeight());
        button.layout(0, 0, 100, 55);
        assertEquals(Color.WHITE, colourAtTheLeft(button));

        tap(button);
        assertEquals(0xFFFF5B45, colourAtTheLeft(button));
        tap(button);
        assertEquals(Color.WHITE, colourAtTheLeft(button));
        assertEquals(Arrays.asList(true, false), changes);
    }
}
