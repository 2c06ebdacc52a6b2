package cn.garbevel.hqsapp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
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

import java.util.ArrayList;
import java.util.List;

import testing.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchViewTest {

    private final List<Integer> progress = new ArrayList<>();
    private final List<View> completed = new ArrayList<>();

    /** One finger stroke across the whole width at height y, then waits for the progress report. */
    private void scratch(ScratchView card, int y) throws Exception {
        int reports = progress.size();
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, y, 0));
        TestServer.idleUntil(() -> progress.size() > reports);
    }

    @Test
    public void revealsOnceWhenTheScratchedShareReachesItsPercent() throws Exception {
        ScratchView card = new ScratchView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.styleable.ScratchView[0], "20")
                .addAttribute(R.styleable.ScratchView[1], "#C0C0C0")
                .addAttribute(R.styleable.ScratchView[2], "50")
                .build());
        card.setScratchListener(new ScratchView.ScratchListener() {
            @Override
            public void onProgress(int percent) {
                progress.add(percent);
            }

            @Override
            public void onComplete(View view) {
                completed.add(view);
            }
        });
        // Laid out as wrap_content in a 100 px square: the card takes the room it is given.
        card.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        assertEquals(100, card.getMeasuredWidth());
        assertEquals(100, card.getMeasuredHeight());
        card.layout(0, 0, card.getMeasuredWidth(), card.getMeasuredHeight());

        // Each stroke is 20 px wide: bands at 10, 30 and 50 clear about 20, 40 and 60 percent.
        scratch(card, 10);
        scratch(card, 30);
        int beforeHalf = progress.get(1);
        assertTrue("progress " + progress, beforeHalf >= 35 && beforeHalf < 50);
        assertEquals(0, completed.size());

        scratch(card, 50);
        TestServer.idleUntil(() -> completed.size() == 1);
        scratch(card, 70);
        scratch(card, 90);
        assertEquals(100, (int) progress.get(4));
        assertEquals(1, completed.size());
        assertEquals(card, completed.get(0));
    }
}
