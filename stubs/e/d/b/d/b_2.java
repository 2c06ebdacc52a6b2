/*
 * Stand-in for OkServer's com.lzy.okserver.download.DownloadTask, in the obfuscated form the app
 * calls (not served): a(folder) folder, c() save, a(listener) register, b() start, b(tag)
 * unRegister. start downloads the request's url with okhttp on a background thread into the
 * folder and reports start, progress, error and finish to the listeners on the main thread.
 */
package e.d.b.d;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class b_2 {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final Progress progress = new Progress();
    private final GetRequest<?> request;
    private final List<a_2> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public b_2(String tag, GetRequest<?> request) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
    }

    public b_2 a(String folder) {
        progress.folder = folder;
        return this;
    }

    public b_2 c() {
        e.d.b.a_2.keep(progress.tag, this);
        return this;
    }

    public b_2 a(a_2 listener) {
        listeners.add(listener);
        return this;
    }

    public void b(String tag) {
        for (a_2 listener : listeners) {
            if (TextUtils.equals(String.valueOf(listener.tag), tag)) {
                listeners.remove(listener);
            }
        }
    }

    public void b() {
        if (progress.status == Progress.LOADING) {
            return;
        }
        progress.status = Progress.LOADING;
        post(() -> {
            for (a_2 l : listeners) {
                l.a(progress);
            }
        });
        new Thread(this::download, "okdownload").start();
    }

    private void download() {
        try (Response response = CLIENT.newCall(new Request.Builder().url(request.getUrl()).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            String name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
            progress.fileName = TextUtils.isEmpty(name) ? "download" : name;
            File folder = new File(progress.folder);
            folder.mkdirs();
            File file = new File(folder, progress.fileName);
            progress.filePath = file.getAbsolutePath();
            progress.totalSize = response.body().contentLength();
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    progress.fraction = progress.totalSize > 0 ? progress.currentSize / (float) progress.totalSize : 0;
                    post(() -> {
                        for (a_2 l : listeners) {
                            l.b(progress);
                        }
                    });
                }
            }
            progress.fraction = 1;
            progress.status = Progress.FINISH;
            post(() -> {
                for (a_2 l : listeners) {
                    l.a(file, progress);
                }
            });
        } catch (Exception e) {
            progress.exception = e;
            progress.status = Progress.ERROR;
            post(() -> {
                for (a_2 l : listeners) {
                    l.c(progress);
                }
            });
        }
    }

    private void post(Runnable r) {
        main.post(r);
    }
}
