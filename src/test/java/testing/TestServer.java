package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.talmevo.common.config2.ServerConfig;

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
