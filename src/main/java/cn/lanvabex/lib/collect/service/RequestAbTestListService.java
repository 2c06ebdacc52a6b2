/*
 * Holds the app's A/B experiment state in one shared instance: the experiment list from the
 * server, the experiments already handed out, and a name-to-version map added to reported data.
 * getAbTestList fetches the list, then rebuilds the handed-out list and the map from the stored
 * snapshot, keeping only entries the server still lists unchanged. getAbConfig finds nothing until
 * a fetch has succeeded. When it hands out an experiment, it records it and stores the snapshot
 * again.
 */
package cn.lanvabex.lib.collect.service;

import android.content.Context;
import android.text.TextUtils;

import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.utils.Util;
import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.lib.collect.CollectConfig;
import cn.lanvabex.lib.collect.api.ResponseCallback;
import cn.lanvabex.lib.collect.manager.AbTestManager;
import cn.lanvabex.lib.collect.manager.CollectReporter;
import cn.lanvabex.lib.collect.model.AbTestListMode;
import cn.lanvabex.lib.collect.model.AbTestLocalModel;
import cn.lanvabex.lib.collect.utils.NetworkUtils;

import app.storage.MmkvHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestAbTestListService {
    private static final String LOCAL_AB = "local_ab";
    private static final String LOCAL_AB_FINISH = "local_ab_finish";
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile RequestAbTestListService mInstance;
    private static final String TAG = "RequestAbTestListService";

    /**
     * Experiments from the latest successful response; left empty when the response lists none.
     */
    private List<AbTestListMode.DataBean.ExpsBean> mAbListConfig = new ArrayList<>();
    /**
     * Experiments already handed out by getAbConfig or restored from the snapshot; stored together
     * with the report map.
     */
    private List<AbTestListMode.DataBean.ExpsBean> mAbListFinish;
    private AbTestListMode.ReportAbMap mAbListMap = new AbTestListMode.ReportAbMap();
    /**
     * Name to version map merged into collected events by DataUtils.getAbMap; it is static, yet
     * replaced when the instance is created.
     */
    private static Map<String, Object> mReportAbMap = new HashMap<>();

    private RequestAbTestListService() {
        init();
    }


    /**
     * 拷贝赋值
     */
    private void copyOf(AbTestListMode.DataBean.ExpsBean expsBeanFinish, AbTestListMode.DataBean.ExpsBean expsBeanConfig) {
        if (expsBeanFinish != null && expsBeanConfig != null) {
            expsBeanFinish.setVersion(expsBeanConfig.getVersion());
            expsBeanFinish.setExpName(expsBeanConfig.getExpName());
            expsBeanFinish.setConfig(expsBeanConfig.getConfig());
            expsBeanFinish.setIsPublish(expsBeanConfig.getIsPublish());
        }
    }


    /**
     * 通过单例模式初始化
     */
    public static RequestAbTestListService getInstance() {
        if (mInstance == null) {
            // The second null check keeps two threads that both passed the first from each
            // building an instance.
            synchronized (CollectReporter.class) {
                if (mInstance == null) {
                    mInstance = new RequestAbTestListService();
                }
            }
        }
        return mInstance;
    }


    private void init() {

        mAbListConfig = new ArrayList<>();

        mAbListFinish = new ArrayList<>();

        mReportAbMap = new HashMap<>();
    }


    /**
     * 获取当前试验的配置
     */
    public AbTestListMode.DataBean.ExpsBean getAbConfig(String expName) {
        // The result is never null: with no match the caller gets this empty bean, and nothing is
        // recorded or stored.
        AbTestListMode.DataBean.ExpsBean expsBeanFinish = new AbTestListMode.DataBean.ExpsBean();
        if (mAbListConfig != null && mAbListConfig.size() > 0) {
            for (int i = 0; i < mAbListConfig.size(); i++) {
                AbTestListMode.DataBean.ExpsBean expsBeanConfig = mAbListConfig.get(i);
                xLog.d("getAbConfig", " name == " + expsBeanConfig.getExpName());
                // The first entry named expName whose publish flag is false wins; entries with the
                // flag true are skipped.
                if (expsBeanConfig != null && TextUtils.equals(expsBeanConfig.getExpName(), expName)) {
                    if (!expsBeanConfig.getIsPublish()) {
                        //代表后台已发布试验，监听中
                        if (!getAbFinishList().contains(expsBeanConfig)) {
                            getAbFinishList().add(expsBeanConfig);
                        }
                        // Example: a config entry with name "a" and version "2", looked up with
                        // expName "a", gives a returned bean with version "2" and the report entry
                        // "a" to "2".
                        copyOf(expsBeanFinish, expsBeanConfig);
                        //添加上报的数据
                        getReportAbMap().put(expsBeanConfig.getExpName(), expsBeanConfig.getVersion());

                        // 将上报数据持久化到本地
                        AbTestLocalModel model = new AbTestLocalModel();
                        model.setData(mAbListFinish);
                        model.setReportAbMap(getReportAbMap());
                        MmkvHelper.encodeParcelable(LOCAL_AB, LOCAL_AB_FINISH, model);
                        return expsBeanFinish;
                    }
                }
            }
        } else {
            xLog.d("getAdConfig", "  mAbListConfig == null || mAbListConfig.size() <= 0  ");
        }
        return expsBeanFinish;
    }


    /**
     * Returns the live list, not a copy, so callers that change it change the service's state.
     */
    public List<AbTestListMode.DataBean.ExpsBean> getAbFinishList() {
        if (mAbListFinish == null) {
            mAbListFinish = new ArrayList<>();
        }
        return mAbListFinish;
    }


    public List<AbTestListMode.DataBean.ExpsBean> getAbListConfig() {
        if (mAbListConfig == null) {
            mAbListConfig = new ArrayList<>();
        }
        return mAbListConfig;
    }


    public AbTestListMode.ReportAbMap getAbListMap() {
        if (mAbListMap == null) {
            mAbListMap = new AbTestListMode.ReportAbMap();
        }
        return mAbListMap;
    }

    /**
     * 采用rxjava调用接口
     */
    public void getAbTestList(Context context) {
        // Runs the request on an io thread; an exception is only printed, and the subscriber
        // ignores the item.
        Observable.create(emitter -> {
            try {
                getAbTestList(context, "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            emitter.onNext("");
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                }, e -> xLog.e(TAG, e != null ? e.toString() : ""));
    }

    /**
     * 获取上报ab参数
     */
    public Map<String, Object> getReportAbMap() {
        if (mReportAbMap == null) {
            mReportAbMap = new HashMap<>();
        }
        return mReportAbMap;
    }

    /**
     * 获取上报ab参数
     */
    public Map getReportAbMap(Map abMap) {
        if (mReportAbMap == null) {
            mReportAbMap = new HashMap<>();
        }
        Map newMap = new HashMap();
        if (abMap != null) {
            newMap.putAll(abMap);
            newMap.putAll(mReportAbMap);
        } else {
            newMap.putAll(mReportAbMap);
        }
        return newMap;
    }


    /**
     * Does nothing when offline or when the network-state permission is missing, since isConnected
     * then returns false.
     */
    public void getAbTestList(Context context, String uri, String type) {
        // app为test和release版本区分试验报名参数
        if (!NetworkUtils.isConnected(context)) return;

        AbTestManager.getInstance(new ResponseCallback<AbTestListMode>() {

            @Override
            public void onResponseFailure(HttpTask task, ErrorMessage errorMessage) {
                // A failure only logs; the config list, handed-out list and report map keep their
                // values.
                xLog.e(TAG, "getAbTestList error" + errorMessage.getMessage());
            }

            @Override
            public void onResponseSuccess(AbTestListMode abTestListMode) {
                // Only a response with ret 1 changes state.
                if (abTestListMode != null && abTestListMode.getRet() == 1) {

                    getAbListConfig().clear();

                    if (abTestListMode.getData() != null) {
                        mAbListMap = abTestListMode.getData().getReport_ab_test_name_map();
                        List<AbTestListMode.DataBean.ExpsBean> expsBeanList = abTestListMode.getData().getExps();
                        if (expsBeanList != null && expsBeanList.size() > 0) {
                            mAbListConfig = expsBeanList;

                            //读取本地缓存的试验结果
                            AbTestLocalModel modelCache = MmkvHelper.getParcelable(LOCAL_AB, LOCAL_AB_FINISH, AbTestLocalModel.class);
                            // Both are cleared before the restore, so only cached entries the
                            // server still lists survive.
                            getAbFinishList().clear();
                            getReportAbMap().clear();
                            if (modelCache != null && modelCache.getData().size() > 0) {
                                List<AbTestListMode.DataBean.ExpsBean> expsBeanListFinish = modelCache.getData();
                                for (int i = 0; i < expsBeanListFinish.size(); i++) {
                                    AbTestListMode.DataBean.ExpsBean expsBeanFinish = expsBeanListFinish.get(i);
                                    for (int j = 0; j < mAbListConfig.size(); j++) {
                                        AbTestListMode.DataBean.ExpsBean expsBeanConfig = mAbListConfig.get(j);
                                        // A cached entry is restored only when its name, version
                                        // and publish flag all match a server entry. Example:
                                        // cache "a" at version 1 and server "a" at version 2 leave
                                        // "a" out of the report map.
                                        if (expsBeanFinish != null && expsBeanConfig != null
                                                && TextUtils.equals(expsBeanFinish.getExpName(), expsBeanConfig.getExpName())
                                                && TextUtils.equals(expsBeanFinish.getVersion(), expsBeanConfig.getVersion())
                                                && (expsBeanFinish.getIsPublish() == expsBeanConfig.getIsPublish())) {
                                            getAbFinishList().add(expsBeanConfig);
                                            //添加上报的数据
                                            getReportAbMap().put(expsBeanConfig.getExpName(), expsBeanConfig.getVersion());
                                        }
                                    }

                                }
                                // 将上报数据持久化到本地
                                encodeReport();
                            } else {
                                // With no cached data nothing is written here and the method
                                // returns, so the stored snapshot is left as it was.
                                mAbListFinish = new ArrayList<>();
                            }
                            return;
                        }
                    }
                    // Reached when the response data or its experiment list is missing or empty:
                    // state is emptied and an empty snapshot is stored.
                    getAbFinishList().clear();
                    getReportAbMap().clear();
                    encodeReport();
                }

            }
        }).requestAbTest(getAppName(), Util.getDevicesId());
    }

    /**
     * 保存试验结果到本地
     */
    private void encodeReport() {
        AbTestLocalModel model = new AbTestLocalModel();
        model.setData(mAbListFinish);
        model.setReportAbMap(mReportAbMap);
        MmkvHelper.encodeParcelable(LOCAL_AB, LOCAL_AB_FINISH, model);
    }

    private static final String APP_NAME = "hqsapp";
    private static final String APP_NAME_TEST = "hqsapp";

    /**
     * Picks the test or release name by CollectConfig.debugMode.
     */
    private String getAppName() {
        return CollectConfig.debugMode ? APP_NAME_TEST : APP_NAME;
    }
}
