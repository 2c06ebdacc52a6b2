/*
 * Implements CollectApi by creating a new HTTP task for each call and adapting the network
 * library's NetCallback into a ResponseCallback. Each method builds its task from the request
 * data, wraps the given callback and starts the task with runPost. Results and errors are passed
 * through unchanged. A null callback is allowed: both paths check it and then drop the result.
 */
package cn.lanvabex.lib.collect.net;

import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.lanvabex.lib.collect.api.CollectApi;
import cn.lanvabex.lib.collect.api.ResponseCallback;
import cn.lanvabex.lib.collect.model.AbTestListMode;
import cn.lanvabex.lib.collect.model.BaseModel;
import cn.lanvabex.lib.collect.model.BaseResponseModel;
import cn.lanvabex.lib.collect.net.task.AbTestListTask;
import cn.lanvabex.lib.collect.net.task.PostCollectTask;

import java.util.List;

public class CollectApiImpl implements CollectApi {

    @Override
    public void uploadCollectData(List<? extends BaseModel> collectModelList, final ResponseCallback<BaseResponseModel> callback) {
        // The list goes to the task as it is; PostCollectTask sends it as the "e" parameter.
        new PostCollectTask(collectModelList, new NetCallback<BaseResponseModel>() {
            @Override
            public void onSuccess(BaseResponseModel baseResponseModel) {
                if (callback != null) {
                    callback.onResponseSuccess(baseResponseModel);
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage message) {
                if (callback != null) {
                    callback.onResponseFailure(task, message);
                }
            }
        }).runPost();
    }

    @Override
    public void fetchAbTestList(String appName, String slotId, final ResponseCallback<AbTestListMode> callback) {
        // slotId goes into the task's second constructor argument and is sent as "slotId".
        new AbTestListTask(appName, slotId, new NetCallback<AbTestListMode>() {
            @Override
            public void onSuccess(AbTestListMode baseModel) {
                if(callback != null){
                    callback.onResponseSuccess(baseModel);
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage message) {
                if(callback != null){
                    callback.onResponseFailure(task, message);
                }
            }
        }).runPost();
    }
}
