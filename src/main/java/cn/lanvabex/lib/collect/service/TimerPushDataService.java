/*
 * Reports collected data on a fixed RxJava timer on io threads; startService creates the timer
 * only when none is running.
 */
package cn.lanvabex.lib.collect.service;

import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.lib.collect.CollectConfig;
import cn.lanvabex.lib.collect.manager.CollectManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 这个服务是按时间间隔去发送采集数据的
 */

public class TimerPushDataService {

    private static volatile TimerPushDataService pushService;
    private static final String TAG = "TimerPushDataService";
    /**
     * Current timer subscription; startService makes a new one only when this is null or disposed.
     */
    private Disposable timer;

    private TimerPushDataService() {
    }

    public static TimerPushDataService getInstance() {
        if (pushService == null) {
            synchronized (TimerPushDataService.class) {
                if (pushService == null) {
                    pushService = new TimerPushDataService();
                }
            }
        }
        return pushService;
    }

    /**
     * 开启推送服务
     */
    private void init() {
        // The first tick comes after pushIntervalSeconds, then one every reportIntervalSeconds.
        // Example: 10 and 60 give ticks at 10, 70 and 130 seconds.
        Disposable disposable = timer = Observable.interval(CollectConfig.pushIntervalSeconds, CollectConfig.reportIntervalSeconds, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(aLong -> {
                    // Exceptions are caught inside the tick, since one thrown from the consumer
                    // would end the interval through the error handler.
                    try {
                        ReportCollectDataService.setTag(ReportCollectDataService.TAG_TIMER);
                        ReportCollectDataService.reportCollectData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    xLog.e(TAG, throwable != null ? throwable.toString() : "");
                });

        // Adding the subscription to CollectManager's disposables lets it be disposed with them,
        // after which startService can start a new timer.
        if (CollectManager.getInstance().getDisposables() != null) {
            CollectManager.getInstance().getDisposables().add(disposable);
        }

    }

    public void startService() {
        if (pushService == null) {
            getInstance();
        }
        // One timer at a time: a second start while it runs adds none.
        if (timer == null || timer.isDisposed()) {
            init();
        }
    }


    public void stopService() {
    }
}
