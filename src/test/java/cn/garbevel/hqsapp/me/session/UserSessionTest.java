package cn.garbevel.hqsapp.me.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.garbevel.hqsapp.audit.RewardApi;
import cn.garbevel.hqsapp.discover.bean.UserDataBean;
import cn.garbevel.hqsapp.me.bean.AppUpdateBean;
import cn.garbevel.hqsapp.me.bean.WxLoginBean;
import cn.garbevel.hqsapp.me.net.AppUpdateTask;
import cn.garbevel.hqsapp.me.net.LoginTask;
import cn.garbevel.hqsapp.me.net.LogoutTask;
import cn.garbevel.hqsapp.utils.token.TokenRefresher;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.NetLibary;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.MmkvHelper;
import server.StubServer;
import testing.Got;
import testing.TestServer;
import testing.TestState;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        TestState.reset(app);
        NetLibary.getInstance().init(app, "test", false);
    }

    /** Runs a request that answers through a raw NetCallback and gives its answer (or the failure). */
    private static Object post(java.util.function.Function<NetCallback, HttpTask> request) throws Exception {
        Object[] got = new Object[1];
        request.apply(new NetCallback<Object>() {
            @Override
            public void onSuccess(Object answer) {
                got[0] = answer;
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage error) {
                got[0] = error;
            }
        }).runPost();
        TestServer.idleUntil(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void loginKeepsTheSessionAndTheProfileComesBack() throws Exception {
        WxLoginBean login = TestServer.login("code-1");

        assertTrue(UserSession.isLoggedIn());
        assertEquals(login.getData().getToken(), UserSession.getToken());
        assertEquals(login.getData().getMid(), UserSession.getMid());
        assertEquals(login.getData().getMid(), MmkvHelper.getLong("userinfo_mid_l"));
        Got<UserDataBean> user = new Got<>();
        RewardApi.fetchUserData(user);
        assertEquals(UserSession.getMid(), user.await().getData().getMid());
        // The same code finds the same user.
        assertEquals(login.getData().getMid(), TestServer.login("code-1").getData().getMid());
        UserSession.clearUser();
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void refreshedTokenIsKeptAndWorks() throws Exception {
        TestServer.login("code-2");
        String old = UserSession.getToken();

        TokenRefresher.refresh();
        TestServer.idleUntil(() -> !old.equals(UserSession.getToken()));

        Got<UserDataBean> user = new Got<>();
        RewardApi.fetchUserData(user);
        assertEquals(UserSession.getMid(), user.await().getData().getMid());
    }

    @Test
    public void wrongPasswordAndLoggedOutTokenAreRefused() throws Exception {
        WxLoginBean first = (WxLoginBean) post(callback -> new LoginTask("ann", "pw1", "me", "", callback));
        assertTrue(first.isSuccess());
        assertFalse(((WxLoginBean) post(callback -> new LoginTask("ann", "pw2", "", "", callback))).isSuccess());

        UserSession.saveUserInfo(first.getData());
        int logouts = server.hits("/v1/account/logout");
        post(LogoutTask::new);
        assertEquals(logouts + 1, server.hits("/v1/account/logout"));
        Got<UserDataBean> user = new Got<>();
        RewardApi.fetchUserData(user);
        user.await();
        assertEquals("", user.error);
    }

    @Test
    public void upgradeAnswersByVersionCode() throws Exception {
        AppUpdateBean current = (AppUpdateBean) post(callback -> new AppUpdateTask(callback));
        assertFalse(current.getData().isUpgrade());
        assertEquals("", current.getData().getUrl());

        System.setProperty("hqs.latest_version", "103");
        try {
            AppUpdateBean older = (AppUpdateBean) post(callback -> new AppUpdateTask(callback));
            assertTrue(older.getData().isUpgrade());
            assertNotEquals("", older.getData().getUrl());
        } finally {
            System.clearProperty("hqs.latest_version");
        }
    }
}
