/*
 * Fetches A/B test data through one shared manager and forwards results to the callback given when
 * the manager was first created. requestAbTest sends one request at a time. The static requesting
 * flag is set before the network call and cleared in every response path, so calls made while a
 * request is outstanding are dropped, not queued.
 */
package cn.lanvabex.lib.collect.manager;

import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.lanvabex.lib.collect.api.CollectApi;
import cn.lanvabex.lib.collect.api.ResponseCallback;
import cn.lanvabex.lib.collect.model.AbTestListMode;
import cn.lanvabex.lib.collect.net.CollectApiImpl;

public class AbTestManager {
    private static volatile AbTestManager instance;
    /**
     * Static and volatile so that a change made on the thread running the response callback is
     * seen by the thread calling requestAbTest.
     */
    private static volatile boolean requesting = false;
    private static CollectApi api;
    private ResponseCallback<AbTestListMode> callback;

    private AbTestManager() {
    }

    private AbTestManager(ResponseCallback<AbTestListMode> callback) {
        initApi();
        this.callback = callback;
    }

    /**
     * Only the first call's callback is kept; later calls return the existing instance and ignore
     * their callback argument.
     */
    public static AbTestManager getInstance(ResponseCallback<AbTestListMode> callback) {
        if (instance == null) {
            synchronized (AbTestManager.class) {
                if (instance == null) {
                    instance = new AbTestManager(callback);
                }
            }
        }
        return instance;
    }

    private void initApi() {
        api = new CollectApiImpl();
    }

    public void requestAbTest(String appName, String slotId)  {
        if (api == null) {
            api = new CollectApiImpl();
        }
        if (!requesting) {
            requesting = true;
            api.fetchAbTestList(appName, slotId, new ResponseCallback<AbTestListMode>() {
                @Override
                public void onResponseSuccess(AbTestListMode result) {
                    // A null or unsuccessful result clears the flag but reports nothing, so the
                    // outer callback hears neither success nor failure in this case.
                    if (result == null || !result.isSuccess()) {
                        requesting = false;
                    } else {
                        requesting = false;
                        if (callback != null) {
                            callback.onResponseSuccess(result);
                        }
                    }
                }

                @Override
                public void onResponseFailure(HttpTask task, ErrorMessage result) {
                    // The flag is cleared before forwarding, so the outer callback can start a
                    // retry from inside onResponseFailure.
                    requesting = false;
                    if (callback != null) {
                        callback.onResponseFailure(task, result);
                    }
                }
            });
        }
    }
}
