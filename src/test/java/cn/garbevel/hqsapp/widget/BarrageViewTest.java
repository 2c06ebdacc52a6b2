package cn.garbevel.hqsapp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garbevel.hqsapp.R;
import cn.talmevo.common.base.BaseApplication;

import com.scwang.smart.refresh.layout.util.SmartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BarrageViewTest {

    private static int topMargin(View item) {
        return ((RelativeLayout.LayoutParams) item.getLayoutParams()).topMargin;
    }

    @Test
    public void messagesEnterFromTheRightInTheirRowsAndLeaveWhenTheyHaveCrossed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BarrageView barrage = new BarrageView(activity);
        activity.setContentView(barrage);
        barrage.addBarrage("用户A提现0.3元", 0);
        barrage.addBarrage("用户B提现1元", 1);
        barrage.addBarrage("用户C提现5元", 2);
        // Laid out by hand: idling the looper here runs the animations to their end.
        barrage.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        barrage.layout(0, 0, 300, 300);

        assertEquals(3, barrage.getChildCount());
        View first = barrage.getChildAt(0);
        assertEquals("用户A提现0.3元", ((TextView) first.findViewById(R.id.item_barrage_tv_content)).getText().toString());
        // Positions 0, 1 and 2 take the three rows in turn, each one item height plus 10 dp below the last.
        int row = topMargin(barrage.getChildAt(1));
        assertTrue(row > first.getMeasuredHeight() / 2 + SmartUtil.dp2px(10));
        assertEquals(0, topMargin(first));
        assertEquals(2 * row, topMargin(barrage.getChildAt(2)));
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth, first.getLeft());
        assertEquals(row, barrage.getChildAt(1).getTop());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8100));
        // It crossed the screen and left it on the left before it was removed.
        assertTrue(first.getLeft() + first.getTranslationX() + first.getWidth() < 0);
        assertEquals(0, barrage.getChildCount());

        barrage.addBarrage("用户D提现2元", 3);
        barrage.clearBarrages();
        assertEquals(0, barrage.getChildCount());
    }
}
