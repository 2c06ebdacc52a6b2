/*
 * Builds a paged JSON request to the withdrawal barrage endpoint, and hands the parsed
 * WithRewardBean to the callback.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost.ApiPath;
import cn.garbevel.hqsapp.discover.bean.WithRewardBean;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class WithRewardListTask extends JSONHttpTask<WithRewardBean> {

    /**
     * Unlike the detail task, this request sends no mid: only page_num and the fixed page_size of
     * 15.
     */
    public WithRewardListTask(int pageNum, NetCallback<WithRewardBean> netCallback) {
        super(ApiPath.withdrawBarrageUrl, netCallback);
        addParams("page_num", pageNum);
        addParams("page_size", 15);
    }
}
