package cn.lanvabex.lib.collect.api;

import cn.lanvabex.lib.collect.model.AbTestListMode;
import cn.lanvabex.lib.collect.model.BaseModel;
import cn.lanvabex.lib.collect.model.BaseResponseModel;

import java.util.List;

/**
 * Entry points for event upload and A/B test fetch; both are asynchronous and report through
 * ResponseCallback.
 */
public interface CollectApi {
    /**
     * 上传基础信息到服务器
     *
     * @param baseModels
     * @param callback
     */
    void uploadCollectData(List<? extends BaseModel> baseModels, ResponseCallback<BaseResponseModel> callback);

    /**
     * 刷新 AB 测试数据
     *
     * @param appName
     * @param slotId
     */
    void fetchAbTestList(String appName, String slotId, ResponseCallback<AbTestListMode> callback);
}
