/*
 * Buffers collected events in memory and starts a report once enough build up or an immediate
 * report is asked for. collect moves each event onto an RxJava io thread, where DataUtils converts
 * it and it is appended to the pending list. addAndReport then checks the batch size and the
 * report flags. saveToDatabase, clearPending and loadByTime give the reporting side access to the
 * same list and to the Room store.
 */
package cn.lanvabex.lib.collect.manager;

import androidx.collection.LruCache;

import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.lib.collect.CollectConfig;
import cn.lanvabex.lib.collect.db.BaseCollectInfoDao;
import cn.lanvabex.lib.collect.db.CollectInfo;
import cn.lanvabex.lib.collect.service.ReportCollectDataService;
import cn.lanvabex.lib.collect.utils.DataUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 采集事件的控制中心
 */
public class CollectManager {
    private static CompositeDisposable disposables = new CompositeDisposable();
    private List<CollectInfo> pendingInfos;
    private LruCache<String, List<CollectInfo>> cache;

    private CollectManager() {
        //四分之一
        int lruMaxSize = (int)(Runtime.getRuntime().maxMemory() / 1024) / 4;
        cache = new LruCache<>(lruMaxSize);

        pendingInfos = new ArrayList<>(30);
        // The cache holds the same list object as pendingInfos, so an add or a clear through
        // either reference shows through the other.
        cache.put("collect_list", pendingInfos);
    }

    /**
     * Collect calls on io threads append to pendingInfos one at a time, under this instance's lock
     * (see addAndReport), which the report path also holds from saving the list to clearing it.
     */
    private void recordCollect(String name, Map<String, String> eventData, Map<Object, Object> baseInfo, boolean ReportNow) {
        CollectInfo collectInfo = DataUtils.changeCollectData(name, eventData, baseInfo);
        xLog.d("collection", "74   collectInfo " + collectInfo.toString());
        addAndReport(collectInfo, ReportNow);
    }

    private static class SingletonHolder {
        /**
         * Built on first access through the holder class, so JVM class initialisation creates it
         * once without explicit locking.
         */
        private static CollectManager INSTANCE = new CollectManager();
    }

    public static CollectManager getInstance() {
        return CollectManager.SingletonHolder.INSTANCE;
    }

    public void collect(String name, Map<String, String> eventData, Map<Object, Object> baseInfo, boolean reportNow) {
        Observable.create(emitter -> {
            try {
                recordCollect(name, eventData, baseInfo, reportNow);
            } catch (Exception e) {
                // Failures are printed and swallowed. The emitter still completes, so the
                // subscriber never receives an error from recording.
                e.printStackTrace();
            }
            emitter.onNext("");
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((o) -> {
                }, Throwable::printStackTrace);
    }

    public int getPendingCount() {
        return pendingInfos != null ? pendingInfos.size() : 0;
    }

    /**
     * Writes the whole pending list but does not clear it; call clearPending afterwards to avoid
     * inserting duplicates, holding this instance's lock across both so no event comes in between.
     * Returns false when nothing is pending.
     */
    public synchronized boolean saveToDatabase() {
        if (pendingInfos != null && pendingInfos.size() > 0) {
            BaseCollectInfoDao dao = CollectDatabaseHolder.getDao(cn.lanvabex.lib.collect.CollectManager.getContext());
            return dao.insertList(pendingInfos);
        }
        return false;
    }

    public CompositeDisposable getDisposables() {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        return disposables;
    }

    private void addAndReport(CollectInfo info, boolean ReportNow) {
        if (pendingInfos == null) {
            pendingInfos = new ArrayList<>();
        }

        synchronized (this) {
            pendingInfos.add(info);
        }

        // A report starts on any of three triggers: the list reaching CollectConfig.batchSize, the
        // per-call flag, or the global flag on the outer CollectManager. With a batch size of 20,
        // the twentieth pending event starts a report even when both flags are false.
        if (pendingInfos.size() >= CollectConfig.batchSize || ReportNow || cn.lanvabex.lib.collect.CollectManager.isReportNow()) {
            ReportCollectDataService.setTag(ReportCollectDataService.TAG_MEMORY);
            ReportCollectDataService.reportCollectData();
        }
    }

    public synchronized void clearPending() {
        if (pendingInfos != null) {
            pendingInfos.clear();
        }
    }

    public List<CollectInfo> loadByTime(long time) {
        BaseCollectInfoDao dao = CollectDatabaseHolder.getDao(cn.lanvabex.lib.collect.CollectManager.getContext());
        // A synchronous DAO call on the caller's thread, using the context held by the outer
        // CollectManager.
        return dao.getListByTime(time);
    }
}
