package cn.zenbedex.android.bugly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import cn.talmevo.common.base.BaseApplication;
import cn.zenbedex.android.bugly.report.ErrorReporter;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ErrorReporterTest {
    @Test
    public void crashReportIsPostedAsAFormAndAFailedAnswerReportsFalse() throws Exception {
        Map<String, String> got = new HashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) { in.transferTo(out); }
            got.put("method", ex.getRequestMethod());
            for (String kv : out.toString("utf-8").split("&")) {
                String[] p = kv.split("=", 2);
                got.put(p[0], p.length > 1 ? URLDecoder.decode(p[1], "utf-8") : "");
            }
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/bad") ? 500 : 200, -1);
            ex.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertTrue(ErrorReporter.report(base + "/crash", "boom at line 3"));
            assertEquals("POST", got.get("method"));
            assertTrue(new String(Base64.decode(got.get("errorMsg"), 0), "utf-8").contains("boom at line 3"));
            assertFalse(ErrorReporter.reportAlt(base + "/bad", "x"));
            assertFalse(ErrorReporter.report("not a url", "x"));
        } finally {
            server.stop(0);
        }
    }
}
