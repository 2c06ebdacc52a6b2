/*
 * Stand-in for OkServer's com.lzy.okserver.download.DownloadListener, in the obfuscated form the
 * app extends (not served): a(progress) start, b(progress) progress, c(progress) error,
 * a(file, progress) finish; all called on the main thread.
 */
package e.d.b.d;

import com.lzy.okgo.model.Progress;

import java.io.File;

public abstract class a_2 {
    public final Object tag;

    public a_2(Object tag) {
        this.tag = tag;
    }

    public abstract void a(Progress progress);

    public abstract void b(Progress progress);

    public abstract void c(Progress progress);

    public abstract void a(File file, Progress progress);
}
