/*
 * Runs a Task once on an RxJava io thread and logs any error it throws at verbose level instead of
 * letting it propagate. A null task is dropped silently.
 */
package cn.talmevo.common.thread;

import cn.talmevo.third.xlog.xLog;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ThreadUtils {

    private static CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public static void execute(Task task) {
        if (task == null) {
            return;
        }
        // delay without a scheduler emits on the computation scheduler, so observeOn(io) is what
        // puts Task::run on an io thread. The returned Disposable is not kept, so a run cannot be
        // cancelled.
        Observable.just(task).delay(0, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(Task::run, (e) -> {
            xLog.v("ThreadUtils",e.toString());
        });
    }
}
