package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.garbevel.hqsapp.me.bean.WxLoginBean;
import cn.garbevel.hqsapp.me.net.WxLoginTask;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.common.config.ServerConfig;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;

import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Starts the server stand-in (stubs/server) once per test sandbox and points the app's settings at
 * it: the hqs.server, hqs.recommend.server and xng.dns.server properties and ServerConfig. Call start() before anything
 * reads ApiHost.ApiPath, whose URLs are fixed on first use.
 */
public final class TestServer {
    private static StubServer server;

    public static synchronized StubServer start() throws Exception {
        if (server == null) {
            server = new StubServer();
            String url = server.start();
            System.setProperty("hqs.server", url);
            System.setProperty("hqs.recommend.server", url);
            System.setProperty("xng.dns.server", "127.0.0.1");
            ServerConfig.hostBaseUrl = url;
            ServerConfig.apiBaseUrl = url;
        }
        return server;
    }

    /** Signs in with a WeChat code, as the app does, and keeps the session in UserSession. */
    public static WxLoginBean login(String code) throws InterruptedException {
        WxLoginBean[] got = new WxLoginBean[1];
        new WxLoginTask(code, "", "", new NetCallback<WxLoginBean>() {
            @Override
            public void onSuccess(WxLoginBean bean) {
                UserSession.saveUserInfo(bean.getData());
                got[0] = bean;
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage error) {
                throw new AssertionError("login failed: " + error.getMessage());
            }
        }).runPost();
        idleUntil(() -> got[0] != null);
        return got[0];
    }

    /** Runs the main looper, where the answers are posted, until done holds; fails after 10 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in 10 s");
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
