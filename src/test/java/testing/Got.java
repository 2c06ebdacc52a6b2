package testing;

import cn.garbevel.hqsapp.discover.repository.DiscoverRepository;
import cn.talmevo.common.base.ResultCallback;

/**
 * Keeps what a data-layer callback was given (a value, or a failure message); await() runs the
 * main looper until it has come.
 */
public class Got<T> implements DiscoverRepository.DataCallback<T>, DiscoverRepository.ResultCallback<T>, ResultCallback<T> {
    public T value;
    public String error;
    private boolean done;

    @Override
    public void onSuccess(T value) {
        this.value = value;
        done = true;
    }

    @Override
    public void onError(String msg) {
        onFailure(msg);
    }

    @Override
    public void onFailure(String msg) {
        error = msg;
        done = true;
    }

    /** Waits for the answer and gives the value (null after a failure). */
    public T await() throws InterruptedException {
        TestServer.idleUntil(() -> done);
        return value;
    }
}
