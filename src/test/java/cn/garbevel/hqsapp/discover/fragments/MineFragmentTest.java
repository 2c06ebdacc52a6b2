package cn.garbevel.hqsapp.discover.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.bean.UserDataBean;
import cn.garbevel.hqsapp.discover.repository.DiscoverRepository;
import cn.garbevel.hqsapp.main.bean.AutoJump;
import cn.garbevel.hqsapp.me.AboutActivity;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.garbevel.hqsapp.widget.XngWebViewActivity;
import cn.talmevo.common.base.BaseApplication;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;
import testing.TestServer;
import testing.TestState;

/** The review-mode profile tab: the signed-in user, the agreement pages, about, contact, logout, account cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MineFragmentTest {
    private AppCompatActivity activity;
    private Fragment tab;

    @Before
    public void setUp() throws Exception {
        TestState.startCollect((Application) RuntimeEnvironment.getApplication());
        TestServer.login("mine");
        // The user data the main screen fetches after sign-in.
        DiscoverRepository repository = new DiscoverRepository();
        List<UserDataBean> got = new ArrayList<>();
        repository.setUserDataCallback(new DiscoverRepository.UserDataCallback() {
            public void onSuccess(UserDataBean bean) { got.add(bean); }
            public void onFailure(String msg) { throw new AssertionError(msg); }
        });
        repository.loadUserData();
        ContentSecondFragmentTest.await(() -> !got.isEmpty());
        UserSession.setCurrentUser(got.get(0).getData());

        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        tab = MineFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) throws InterruptedException {
        Thread.sleep(850);
        tab.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndOpensAgreementPrivacyAboutAndContact() throws Exception {
        UserDataBean.DataBean user = UserSession.getCurrentUser();
        assertEquals(user.getNick(), text(R.id.tvNick));
        assertEquals("ID:" + user.getMid(), text(R.id.tvMid));

        // Review mode (no ads): the review version of the user agreement.
        tap(R.id.userAgreement);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(XngWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertArrayEquals(new String[]{"用户协议", "https://docs.example/agreement/user_review.html"},
                page.getStringArrayExtra("paramter_key"));
        tap(R.id.privacy);
        assertArrayEquals(new String[]{"隐私保护", "https://docs.example/agreement/privacy.html"},
                shadowOf(activity).getNextStartedActivity().getStringArrayExtra("paramter_key"));
        tap(R.id.about);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tap(R.id.contact);
        Dialog contact = ShadowDialog.getLatestDialog();
        assertTrue(contact.isShowing());
        assertTrue(((TextView) contact.findViewById(cn.lanvabex.lib.ui.R.id.prompt_message)).getText().toString().contains("contact@mail.example"));
    }

    @Test
    public void logoutAndAccountCancelEndTheSessionAndJumpToTheFirstTab() throws Exception {
        StubServer server = TestServer.start();
        List<Object> jumps = new ArrayList<>();
        LiveEventBus.get("update_main_bottom_jump").observeForever(jumps::add);

        // Account cancel asks first; cancelling keeps the session.
        tap(R.id.accountCancel);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("账号注销", ((TextView) warning.findViewById(cn.lanvabex.lib.ui.R.id.prompt_title)).getText().toString());
        warning.findViewById(cn.lanvabex.lib.ui.R.id.prompt_cancel).performClick();
        assertTrue(UserSession.isLoggedIn());

        int before = server.hits("/v1/account/logout");
        tap(R.id.logout);
        assertFalse(UserSession.isLoggedIn());
        ContentSecondFragmentTest.await(() -> server.hits("/v1/account/logout") == before + 1 && !jumps.isEmpty());
        AutoJump jump = (AutoJump) jumps.get(0);
        assertEquals(0, jump.getIndex());

        // Back on the tab: signed out.
        activity.getSupportFragmentManager().beginTransaction().hide(tab).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(tab).commitNow();
        assertEquals(activity.getString(R.string.click_login), text(R.id.tvNick));
        assertEquals("请先登录", text(R.id.tvMid));

        // Account cancel confirmed: the same logout.
        TestServer.login("mine");
        tap(R.id.accountCancel);
        ShadowDialog.getLatestDialog().findViewById(cn.lanvabex.lib.ui.R.id.prompt_confirm).performClick();
        assertFalse(UserSession.isLoggedIn());
        ContentSecondFragmentTest.await(() -> server.hits("/v1/account/logout") == before + 2 && jumps.size() == 2);
    }
}
