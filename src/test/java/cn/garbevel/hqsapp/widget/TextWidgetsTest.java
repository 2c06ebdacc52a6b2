package cn.garbevel.hqsapp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talmevo.common.base.BaseApplication;
import cn.talmevo.common.utils.SystemBarUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** DrawableCenterTextView, NoUnderlineSpan and StatusBarView. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextWidgetsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void leftDrawableAndTextAreCentredAsOneBlock() {
        DrawableCenterTextView text = new DrawableCenterTextView(activity, null);
        text.setText("微信登录");
        GradientDrawable icon = new GradientDrawable();
        icon.setColor(Color.GREEN);
        icon.setSize(20, 20);
        text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        text.setCompoundDrawablePadding(4);
        layOut(text, 300, 40);
        Bitmap bitmap = Bitmap.createBitmap(300, 40, Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(bitmap));

        int iconLeft = 0;
        while (bitmap.getPixel(iconLeft, 20) != Color.GREEN) {
            iconLeft++;
        }
        float body = text.getPaint().measureText("微信登录") + 20 + 4;
        assertEquals((300 - body) / 2, iconLeft, 1);
    }

    @Test
    public void linkShowsInTheLinkColourWithoutUnderlineAndTakesTheTap() {
        List<View> opened = new ArrayList<>();
        NoUnderlineSpan link = new NoUnderlineSpan() {
            @Override
            public void onClick(View view) {
                opened.add(view);
            }
        };
        SpannableString title = new SpannableString("《用户协议》");
        title.setSpan(link, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView text = new TextView(activity);
        text.append("您可通过阅读");
        text.append(title);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setLayoutParams(new ViewGroup.LayoutParams(600, 100));
        layOut(text, 600, 100);

        TextPaint paint = new TextPaint(text.getPaint());
        paint.linkColor = Color.BLUE;
        paint.setUnderlineText(true);
        link.updateDrawState(paint);
        assertEquals(Color.BLUE, paint.getColor());
        assertFalse(paint.isUnderlineText());

        Layout layout = text.getLayout();
        float x = layout.getPrimaryHorizontal(8) + text.getTotalPaddingLeft();
        float y = (layout.getLineTop(0) + layout.getLineBottom(0)) / 2f + text.getTotalPaddingTop();
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(1, opened.size());
        assertTrue(opened.get(0) == text);
    }

    @Test
    public void statusBarSpacerTakesTheStatusBarHeight() {
        StatusBarView spacer = new StatusBarView(activity, null);
        LinearLayout column = new LinearLayout(activity);
        column.addView(spacer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500));
        layOut(column, 300, 600);
        assertTrue(SystemBarUtils.getStatusHeight() > 0);
        assertEquals(SystemBarUtils.getStatusHeight(), spacer.getHeight());
        assertEquals(300, spacer.getWidth());
    }
}
