/*
 * Uploads collected events in one pass: it flushes pending in-memory events to the database, loads
 * the stored rows for a time snapshot, converts them to CollectModel and sends them through
 * CollectReporter, and deletes rows only after a successful response. A static in-progress flag,
 * set inside the synchronized reportCollectData and cleared on each early return and in the
 * response callbacks, keeps passes from overlapping. reportCollectDataOnThread starts a pass off
 * the main thread.
 */
package cn.lanvabex.lib.collect.service;

import android.app.Application;

import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.lib.collect.CollectConfig;
import cn.lanvabex.lib.collect.CollectManager;
import cn.lanvabex.lib.collect.db.CollectInfo;
import cn.lanvabex.lib.collect.api.ResponseCallback;
import cn.lanvabex.lib.collect.manager.CollectDatabaseHolder;
import cn.lanvabex.lib.collect.manager.CollectReporter;
import cn.lanvabex.lib.collect.model.BaseResponseModel;
import cn.lanvabex.lib.collect.model.CollectModel;
import cn.lanvabex.lib.collect.utils.CommonUtils;
import cn.lanvabex.lib.collect.utils.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReportCollectDataService {

    public static String TAG = "ReportCollectDataService";
    public static String TAG_MEMORY = "ReportCollectDataService + memory";
    public static String TAG_TIMER = "ReportCollectDataService + timer";

    /**
     * Volatile because it is set under the class lock but cleared from callbacks running on other
     * threads.
     */
    private static volatile boolean isReportCollectData = false;
    /**
     * Counts calls turned away while a pass is in progress; reset to 0 when a pass starts.
     */
    private static volatile int mErrorCount;
    /**
     * Shared by the load and by the delete in the success callback, so both use the same value;
     * the in-progress flag normally keeps a new pass from changing it in between.
     */
    private static volatile long mCurrentDbTime;

    public static synchronized void reportCollectData() {
        final Application context = CollectManager.getContext();
        if (context == null) {
            isReportCollectData = false;
            return;
        }
        // Example: while the flag stays set, calls 1 to 50 only count; call 51 makes the count 51,
        // clears the flag and still returns, so call 52 starts a new pass.
        if (isReportCollectData) {
            mErrorCount++;
            if (mErrorCount > 50) {
                isReportCollectData = false;
            }
            return;
        }
        mErrorCount = 0;
        isReportCollectData = true;

        // The fully qualified name selects the manager package's CollectManager, because the
        // simple name here means the imported class that supplies the context.
        if (cn.lanvabex.lib.collect.manager.CollectManager.getInstance().getPendingCount() == 0) {
            //无需要上传的
            isReportCollectData = false;
            return;
        }
        // Pending events are flushed to the database first and only cleared if the save worked, so
        // a failed save keeps them in memory. The manager's lock keeps new events out in between.
        synchronized (cn.lanvabex.lib.collect.manager.CollectManager.getInstance()) {
            if (cn.lanvabex.lib.collect.manager.CollectManager.getInstance().saveToDatabase()) {
                cn.lanvabex.lib.collect.manager.CollectManager.getInstance().clearPending();
            }
        }

        //判断网络是否联网
        if (!NetworkUtils.isConnected(context)) {
            isReportCollectData = false;
            return;
        }
        mCurrentDbTime = CommonUtils.getCurrentTime();
        //需要上传数据
        List<CollectInfo> list = cn.lanvabex.lib.collect.manager.CollectManager.getInstance().loadByTime(mCurrentDbTime);
        if (list == null || list.size() == 0) {
            isReportCollectData = false;
            return;
        }

        final List<CollectModel> collectModelList = new ArrayList<>();
        // Each stored row is rebuilt from its saved JSON body, not from its separate columns.
        for (CollectInfo collectInfo : list) {
            //转换为CollectModel对象
            collectModelList.add(CollectModel.changeToModel(collectInfo));
        }
        if (collectModelList.size() == 0) {
            isReportCollectData = false;
            return;
        }

        CollectReporter.getInstance(new ResponseCallback<BaseResponseModel>() {
            @Override
            public void onResponseFailure(HttpTask task, ErrorMessage errorMessage) {
                // No rows are deleted on failure, so the next pass loads and sends them again.
                isReportCollectData = false;
            }

            @Override
            public void onResponseSuccess(BaseResponseModel responseModel) {
                // The delete runs on the io scheduler, and the flag is cleared only after it
                // finishes, so a new pass cannot load rows that are about to be deleted.
                Observable.create(
                        emitter -> {
                            reportCollectModelLog();
                            // 上报成功后删除发送列表
                            CollectDatabaseHolder.getDao(CollectManager.getContext()).deleteListByTime(mCurrentDbTime);
                            emitter.onNext("");
                            emitter.onComplete();
                        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                o -> {
                                    isReportCollectData = false;
                                },
                                throwable -> {
                                    isReportCollectData = false;
                                    xLog.e(TAG, throwable != null ? throwable.toString() : "");
                                });
            }
        }).report(collectModelList);
    }

    /**
     * 开个线程 不影响UI流畅
     */
    public static void reportCollectDataOnThread() {
        // Schedulers.single runs every call on one shared worker thread, so passes started here
        // queue rather than run side by side.
        Observable.create(
                emitter -> {
                    try {
                        // Changes the static TAG for all later logging in this class, not only for
                        // this pass.
                        setTag(TAG_TIMER);
                        reportCollectData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    emitter.onNext("");
                    emitter.onComplete();
                }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        o -> {
                        },
                        throwable -> {
                            xLog.e(TAG, throwable != null ? throwable.toString() : "");
                        });
    }

    /**
     * Debug log
     */
    private static void reportCollectModelLog() {
        // Does nothing unless debug mode is on; it runs on the io thread before the delete, so it
        // sees the rows that were just sent.
        if (!CollectConfig.debugMode) {
            return;
        }
        //需要上传数据
        List<CollectInfo> list = cn.lanvabex.lib.collect.manager.CollectManager.getInstance().loadByTime(mCurrentDbTime);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i);
            }
        }
    }

    public static void setTag(String tag) {
        TAG = tag;
    }

}
