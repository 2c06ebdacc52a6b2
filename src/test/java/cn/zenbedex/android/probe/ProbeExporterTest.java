package cn.zenbedex.android.probe;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;

import cn.talmevo.common.base.BaseApplication;
import cn.zenbedex.android.probe.model.Store;
import cn.zenbedex.android.shell.FMAgent;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ProbeExporterTest {
    @Test
    public void thePayloadIsPostedAndAFailedUploadMarksTheStatus() throws Exception {
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            try (InputStream in = ex.getRequestBody()) { in.transferTo(got); }
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/bad") ? 500 : 200, -1);
            ex.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            FMAgent.mStatus = 0;
            ProbeExporter exporter = new ProbeExporter(base + "/report");
            new ExportRunnable(exporter).run();
            assertEquals(0, got.size());
            exporter.payload = new Store();
            exporter.payload.setBrand("acme");
            new ExportRunnable(exporter).run();
            assertEquals("acme", new JSONObject(got.toString("UTF-8")).getString("brand"));
            assertEquals(0, FMAgent.mStatus);
            ProbeExporter refused = new ProbeExporter(base + "/bad");
            refused.payload = exporter.payload;
            new ExportRunnable(refused).run();
            assertEquals(FMAgent.STATUS_FAILED, FMAgent.mStatus);
        } finally {
            server.stop(0);
            FMAgent.mStatus = 0;
        }
    }
}
