/*
 * Stand-in for OkServer's com.lzy.okserver.OkDownload, in the obfuscated form the app calls (not
 * served): a(tag, request) is OkDownload.request(tag, request), the task kept under tag or a new one.
 */
package e.d.b;

import com.lzy.okgo.request.GetRequest;

import e.d.b.d.b_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class a_2 {
    static final Map<String, b_2> TASKS = new ConcurrentHashMap<>();

    public static b_2 a(String tag, GetRequest<?> request) {
        b_2 task = TASKS.get(tag);
        return task != null ? task : new b_2(tag, request);
    }

    /** Keeps a saved task under its tag (DownloadTask.save). */
    public static void keep(String tag, b_2 task) {
        TASKS.put(tag, task);
    }
}
