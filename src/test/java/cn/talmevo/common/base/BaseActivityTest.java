package cn.talmevo.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.talmevo.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseActivityTest {

    /** A screen as the app writes them: a layout, bound views, initData reading the intent for initView. */
    public static class Screen extends BaseFragmentActivity {
        TextView message;
        final List<String> calls = new ArrayList<>();
        String url;

        @Override
        protected int getLayoutId() {
            return R.layout.xng_toast_layout;
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
            calls.add("initData bound=" + (message != null));
            url = getIntent().getStringExtra("url");
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
            calls.add("initView " + url);
            message.setText(url);
        }
    }

    public static class OwnBarScreen extends Screen {
        @Override
        public boolean isStatusBarEnabled() {
            return false;
        }
    }

    /** What ButterKnife's processor writes for Screen. */
    public static class Screen_ViewBinding implements Unbinder {
        private Screen target;

        public Screen_ViewBinding(Screen target, View source) {
            this.target = target;
            target.message = Utils.findRequiredViewAsType(source, R.id.xng_toast_message, "field 'message'", TextView.class);
        }

        @Override
        public void unbind() {
            target.message = null;
            target = null;
        }
    }

    @Test
    public void bindsThenInitDataThenInitViewAndUnbindsOnDestroy() {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/page");
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class, intent).setup();
        Screen screen = controller.get();

        assertEquals(Arrays.asList("initData bound=true", "initView http://127.0.0.1/page"), screen.calls);
        assertEquals("http://127.0.0.1/page", screen.message.getText().toString());
        assertEquals(Color.WHITE, screen.getWindow().getStatusBarColor());

        controller.destroy();
        assertNull(screen.message);
    }

    @Test
    public void screenWithItsOwnBarKeepsTheThemeBar() {
        OwnBarScreen screen = Robolectric.buildActivity(OwnBarScreen.class).setup().get();

        assertNotEquals(Color.WHITE, screen.getWindow().getStatusBarColor());
    }
}
