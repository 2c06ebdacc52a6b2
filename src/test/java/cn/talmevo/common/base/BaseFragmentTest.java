package cn.talmevo.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvabex.lib.collect.CollectManager;
import cn.talmevo.common.bean.TrackLoginInfo;

import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import server.CollectRoutes;
import testing.TestServer;
import testing.TestState;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BaseFragmentTest.ShadowMobclickAgent.class)
public class BaseFragmentTest {

    /** Umeng's page calls as MobclickAgent receives them (the SDK itself is never started here). */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        static final List<String> pages = new ArrayList<>();

        @Implementation
        protected static void onPageStart(String page) {
            pages.add("start " + page);
        }

        @Implementation
        protected static void onPageEnd(String page) {
            pages.add("end " + page);
        }
    }

    /** A tab as the app writes them: a layout (the framework's, a ViewGroup), a bound view, a page name, login events. */
    public static class QuizTab extends BaseFragment {
        TextView message;
        int loads;
        final List<Integer> logins = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return android.R.layout.two_line_list_item;
        }

        @Override
        protected void initViews() {
            message.setText("quiz");
        }

        @Override
        protected void onLazyLoad(Bundle savedInstanceState) {
            loads++;
        }

        @Override
        protected String getPageName() {
            return "quiz";
        }

        @Override
        public boolean shouldObserveLogin(TrackLoginInfo info) {
            if (info != null) {
                logins.add(info.getOperation_type());
            }
            return true;
        }
    }

    /** What ButterKnife's processor writes for QuizTab. */
    public static class QuizTab_ViewBinding implements Unbinder {
        private QuizTab target;

        public QuizTab_ViewBinding(QuizTab target, View source) {
            this.target = target;
            target.message = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'message'", TextView.class);
        }

        @Override
        public void unbind() {
            target.message = null;
            target = null;
        }
    }

    /** The base the app's tabs use: its view is kept across detach and attach. */
    public static class TaskTab extends LazyLoadFragment {
        TextView message;
        int loads;

        @Override
        protected int getLayoutId() {
            return android.R.layout.two_line_list_item;
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void onLazyLoad(Bundle savedInstanceState) {
            loads++;
        }

        @Override
        protected String getPageName() {
            return "task";
        }
    }

    public static class TaskTab_ViewBinding implements Unbinder {
        private TaskTab target;

        public TaskTab_ViewBinding(TaskTab target, View source) {
            this.target = target;
            target.message = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'message'", TextView.class);
        }

        @Override
        public void unbind() {
            target.message = null;
            target = null;
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestState.startCollect(app);
        ShadowMobclickAgent.pages.clear();
    }

    @Test
    public void bindsLoadsOnceReportsThePageHearsLoginAndUnbinds() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        QuizTab tab = new QuizTab();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals("quiz", tab.message.getText().toString());
        assertEquals(1, tab.loads);

        LiveEventBus.get(tab.getLoginEventKey(), TrackLoginInfo.class).post(new TrackLoginInfo("login", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(2), tab.logins);

        // Hidden: the page is left once, not again on pause.
        controller.get().getSupportFragmentManager().beginTransaction().hide(tab).commitNow();
        controller.pause().stop().destroy();
        assertNull(tab.message);
        assertEquals(1, tab.loads);
        assertEquals(Arrays.asList("start QuizTab", "end QuizTab"), ShadowMobclickAgent.pages);

        assertEquals("[enter_page quiz, leave_page quiz]", sent(2));
    }

    @Test
    public void aRecreatedViewIsBoundAgain() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuizTab tab = new QuizTab();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        activity.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();

        assertEquals(tab.getView().findViewById(android.R.id.text1), tab.message);
        assertEquals("[enter_page quiz, enter_page quiz, leave_page quiz]", sent(3));
    }

    @Test
    public void lazyLoadFragmentRebindsItsKeptViewAndLoadsOnce() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TaskTab tab = new TaskTab();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View view = tab.getView();
        activity.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        assertNull(tab.message);

        activity.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertEquals(view, tab.getView());
        assertEquals(view.findViewById(android.R.id.text1), tab.message);
        assertEquals(1, tab.loads);

        assertEquals("[enter_page task, enter_page task, leave_page task]", sent(3));
    }

    /** Sends what the tab tracked (recorded on background threads, in any order) and lists it sorted. */
    private static String sent(int count) throws Exception {
        TestServer.idleUntil(() -> cn.lanvabex.lib.collect.manager.CollectManager.getInstance().getPendingCount() == count);
        CollectManager.reportIfNeeded();
        TestServer.idleUntil(() -> CollectRoutes.events.size() == count);
        List<String> sent = new ArrayList<>();
        for (JsonObject event : CollectRoutes.events) {
            sent.add(event.get("ac").getAsString() + " " + event.getAsJsonObject("data").get("page").getAsString());
        }
        Collections.sort(sent);
        return sent.toString();
    }
}
