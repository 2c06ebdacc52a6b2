package cn.talmevo.library.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import cn.talmevo.common.base.NetResultBase;
import cn.talmevo.common.config.ServerConfig;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import server.UserState;
import testing.TestServer;
import testing.TestState;

@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {
    private static final String ECPM_PATH = "/hqs/task/record/ecpm";

    /** An answer of the ecpm path, with the running total the server computes. */
    public static class EcpmResult extends NetResultBase {
        Data data;

        static class Data {
            double ecpm_total;
        }
    }

    static class EcpmTask extends JSONHttpTask<EcpmResult> {
        EcpmTask(String url, long mid, double ecpm, NetCallback<EcpmResult> callback) {
            super(url, callback);
            addParams("mid", mid);
            addParams("ecpm", ecpm);
        }
    }

    private StubServer server;
    private EcpmResult result;
    private ErrorMessage failure;
    private ErrorMessage generalError;

    private final NetCallback<EcpmResult> callback = new NetCallback<EcpmResult>() {
        @Override
        public void onSuccess(EcpmResult model) {
            result = model;
        }

        @Override
        public void onFailure(HttpTask task, ErrorMessage msg) {
            failure = msg;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        TestState.reset(app);
        NetLibary.getInstance().init(app, "test", false);
        NetLibary.getInstance().setNetGeneralErrorCallback(msg -> generalError = msg);
    }

    private EcpmTask post(String path, long mid, double ecpm) throws Exception {
        EcpmTask task = new EcpmTask(ServerConfig.hostBaseUrl + path, mid, ecpm, callback);
        task.addSignParams("ts", "100");
        result = null;
        task.runPost();
        TestServer.idleUntil(() -> result != null || failure != null);
        return task;
    }

    @Test
    public void signedJsonPostReachesTheServerAndTheBeanComesBack() throws Exception {
        NetLibary.setUserToken("t1");
        post(ECPM_PATH, 7, 1.5);
        EcpmTask task = post(ECPM_PATH, 7, 2.0);

        assertNull(failure);
        assertTrue(result.isSuccess());
        assertEquals(3.5, result.data.ecpm_total, 0);
        JSONObject body = new JSONObject(task.getArgument());
        assertEquals("t1", body.getString("token"));
        assertEquals("test", body.getJSONObject("log").getString("channel"));
        assertEquals(task.getBuilder().getSign(), body.getString("sign"));
        assertNull(generalError);
    }

    @Test
    public void generalErrorRetReachesTheGeneralErrorCallback() throws Exception {
        UserState.of(8).token = "current";
        NetLibary.setUserToken("stale");
        post(ECPM_PATH, 8, 1);
        TestServer.idleUntil(() -> generalError != null);

        assertEquals(100201, result.getRet());
        assertFalse(result.isSuccess());
        assertEquals("登录已失效，请重新登录", generalError.getMessage());
        assertEquals(0, UserState.of(8).ecpmTotal, 0);
    }

    @Test
    public void httpErrorIsRetriedOnceAfterCleaningThePoolThenReported() throws Exception {
        post("/hqs/no/such/path", 9, 1);

        assertTrue(failure.toString(), failure.toString().contains("code=404"));
        assertEquals(2, server.hits("/hqs/no/such/path"));
        assertNull(result);
        assertNull(generalError);
    }

    @Test
    public void aSignedCallThatFailsIsNotSentAgainUnsigned() throws Exception {
        List<String> heads = new CopyOnWriteArrayList<>();
        try (ServerSocket socket = new ServerSocket(0)) {
            // Reads each request's head, then drops the connection without an answer.
            new Thread(() -> {
                try {
                    while (true) {
                        try (Socket client = socket.accept()) {
                            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
                            StringBuilder head = new StringBuilder();
                            for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
                                head.append(line.toLowerCase()).append('\n');
                            }
                            heads.add(head.toString());
                        }
                    }
                } catch (IOException closed) {
                }
            }).start();
            EcpmTask task = new EcpmTask("http://127.0.0.1:" + socket.getLocalPort() + ECPM_PATH, 9, 1, callback);
            task.addSignParams("ts", "100");
            task.runPostSync();
        }
        assertFalse(heads.isEmpty());
        for (String head : heads) {
            assertTrue(head, head.contains("x-sign-value:"));
        }
    }

    @Test
    public void transportFailuresComeBackWithTheirCodes() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        new EcpmTask("http://127.0.0.1:" + closedPort + ECPM_PATH, 9, 1, callback).runPost();
        TestServer.idleUntil(() -> failure != null);
        assertEquals("无法连接服务器", failure.getMessage());
        // The blocking post returns its failure too (null is its success).
        ErrorMessage sync = new EcpmTask("http://127.0.0.1:" + closedPort + ECPM_PATH, 9, 1, callback).runPostSync();
        assertTrue(String.valueOf(sync), String.valueOf(sync).contains("ConnectException"));

        failure = null;
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        post(ECPM_PATH, 9, 1);
        assertEquals("网络不可用，请检查网络", failure.getMessage());
    }
}
