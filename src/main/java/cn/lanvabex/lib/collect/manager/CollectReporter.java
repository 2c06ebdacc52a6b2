/*
 * Uploads batches of collected models through a shared CollectApi and passes the outcome to a
 * single callback fixed at first creation. report does nothing when the device is offline.
 * Otherwise it turns the server's response into success or failure, treating a null or
 * unsuccessful body as a failure.
 */
package cn.lanvabex.lib.collect.manager;

import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.lanvabex.lib.collect.CollectManager;
import cn.lanvabex.lib.collect.api.CollectApi;
import cn.lanvabex.lib.collect.api.ResponseCallback;
import cn.lanvabex.lib.collect.model.BaseResponseModel;
import cn.lanvabex.lib.collect.model.CollectModel;
import cn.lanvabex.lib.collect.net.CollectApiImpl;
import cn.lanvabex.lib.collect.utils.NetworkUtils;

import java.util.List;

public class CollectReporter {
    private static volatile CollectReporter instance;
    /**
     * Static, so all instances share it; initApi in the constructor replaces whatever was stored
     * there.
     */
    private static CollectApi api;
    private ResponseCallback<BaseResponseModel> callback;

    private CollectReporter() {
    }

    private CollectReporter(ResponseCallback<BaseResponseModel> callback) {
        initApi();
        this.callback = callback;
    }

    /**
     * Later callers get the first instance, and their callback argument is ignored.
     */
    public static CollectReporter getInstance(ResponseCallback<BaseResponseModel> callback) {
        if (instance == null) {
            synchronized (CollectReporter.class) {
                if (instance == null) {
                    instance = new CollectReporter(callback);
                }
            }
        }
        return instance;
    }

    private void initApi() {
        api = new CollectApiImpl();
    }

    public void report(List<CollectModel> collectModels) {
        if (api == null) {
            api = new CollectApiImpl();
        }

        if (!NetworkUtils.isConnected(CollectManager.getContext())) {
            // Returns without calling the callback, so callers get no signal that nothing was
            // sent.
            return;
        }

        api.uploadCollectData(collectModels, new ResponseCallback<BaseResponseModel>() {
            @Override
            public void onResponseSuccess(BaseResponseModel result) {
                if (result == null || !result.isSuccess()) {
                    if (callback != null) {
                        // Both arguments are null here, so failure handlers must not assume a task
                        // or an error message.
                        callback.onResponseFailure(null, null);
                    }
                } else if (callback != null) {
                    callback.onResponseSuccess(result);
                }
            }

            @Override
            public void onResponseFailure(HttpTask task, ErrorMessage result) {
                if (callback != null) {
                    callback.onResponseFailure(task, result);
                }
            }
        });
    }
}
