package cn.garbevel.hqsapp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.talmevo.common.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** AttachButton and AttachLayout: dragged inside their parent, snapped to the nearer side on release. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AttachButtonTest {

    private FrameLayout parent;
    private int top;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
    }

    private <T extends View> T place(T view) {
        parent.addView(view, new FrameLayout.LayoutParams(50, 50));
        shadowOf(Looper.getMainLooper()).idle();
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        top = location[1];
        return view;
    }

    /** Sends one touch at window position (x, top + y); returns whether the view consumed it. */
    private boolean touch(View view, int action, float x, float y) {
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, top + y, 0));
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void dragMovesTheButtonAndReleaseSnapsItToTheNearerSide() {
        AttachButton button = place(new AttachButton(parent.getContext(), null));
        int right = parent.getWidth() - 50;

        touch(button, MotionEvent.ACTION_DOWN, 25, 25);
        assertTrue(touch(button, MotionEvent.ACTION_MOVE, 225, 175));
        assertEquals(200f, button.getX(), 0.5);
        assertEquals(150f, button.getY(), 0.5);
        // Past the parent's right edge the move is skipped; far down it stops at the bottom.
        touch(button, MotionEvent.ACTION_MOVE, parent.getWidth() + 5, 175);
        assertEquals(200f, button.getX(), 0.5);
        touch(button, MotionEvent.ACTION_MOVE, parent.getWidth() - 10, parent.getHeight() - 1);
        assertEquals(right, button.getX(), 0.5);
        assertEquals(parent.getHeight() - 50, button.getY(), 0.5);
        assertTrue(touch(button, MotionEvent.ACTION_UP, parent.getWidth() - 10, parent.getHeight() - 1));
        settle();
        assertEquals(right, button.getX(), 0.5);

        touch(button, MotionEvent.ACTION_DOWN, parent.getWidth() - 10, 100);
        touch(button, MotionEvent.ACTION_MOVE, 60, 100);
        touch(button, MotionEvent.ACTION_UP, 60, 100);
        settle();
        assertEquals(0f, button.getX(), 0.5);
    }

    @Test
    public void aTapWithoutMovingIsAClick() {
        AttachButton button = place(new AttachButton(parent.getContext(), null));
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);

        touch(button, MotionEvent.ACTION_DOWN, 25, 25);
        touch(button, MotionEvent.ACTION_MOVE, 26, 25);
        touch(button, MotionEvent.ACTION_UP, 26, 25);
        settle();
        assertEquals(1, clicks[0]);
        assertEquals(1f, button.getX(), 0.5);
    }

    @Test
    public void layoutTellsItsListenerAndMovesOnlyBelowTheTopBand() {
        AttachLayout layout = place(new AttachLayout(parent.getContext(), null));
        List<String> events = new ArrayList<>();
        layout.setDragListener(new AttachLayout.DragListener() {
            @Override
            public void onDown() {
                events.add("down");
            }

            @Override
            public void onUp() {
                events.add("up");
            }

            @Override
            public void onMove() {
                events.add("move");
            }
        });

        // The first 100 dp (100 px here) under the parent's top take no moves.
        touch(layout, MotionEvent.ACTION_DOWN, 25, 25);
        touch(layout, MotionEvent.ACTION_MOVE, 40, 60);
        assertEquals(0f, layout.getY(), 0.5);
        touch(layout, MotionEvent.ACTION_MOVE, 55, 125);
        assertEquals(30f, layout.getX(), 0.5);
        assertEquals(100f, layout.getY(), 0.5);
        touch(layout, MotionEvent.ACTION_UP, 55, 125);
        settle();
        assertEquals(0f, layout.getX(), 0.5);
        assertEquals(List.of("down", "move", "move", "up"), events);
    }
}
