/*
 * Requests one page of recommendations through FireAlbumRequest and reports the outcome to a
 * ResultCallback. A parsed RecommendBean counts as success only when isSuccess() is true and
 * getData() is non-null. Any other bean becomes a failure whose message is its ret code as text.
 */
package cn.garbevel.hqsapp.audit;

import cn.garbevel.hqsapp.discover.bean.RecommendBean;
import cn.garbevel.hqsapp.discover.request.FireAlbumRequest;
import cn.talmevo.common.base.ResultCallback;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;

public class RecommendApi {

    /**
     * page, info_id and first_time go into the request unchanged, and the result reaches the
     * caller only through callback.
     */
    public static void loadRecommend(int page, String info_id, long first_time, ResultCallback<RecommendBean> callback) {
        new FireAlbumRequest(page, info_id, first_time, new NetCallback<RecommendBean>() {
            @Override
            public void onSuccess(RecommendBean recommendBean) {
                // Both checks must pass: a bean flagged successful but carrying null data is still
                // reported as a failure.
                if (recommendBean.isSuccess() && recommendBean.getData() != null) {
                    callback.onSuccess(recommendBean);
                } else {
                    // Concatenating with an empty string turns the ret code into text, e.g. a ret
                    // of 5 reaches onFailure as "5".
                    callback.onFailure(recommendBean.getRet() + "");
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                // With a null callback the network error is dropped.
                if (callback != null) {
                    callback.onFailure(errorMessage.getMessage());
                }
            }
        }).runPost();
    }

}
