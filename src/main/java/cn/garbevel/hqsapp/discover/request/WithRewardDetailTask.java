/*
 * Builds a JSON request for one page of withdrawal details for a given mid, and delivers the
 * parsed WithRewardBean to the callback.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost.ApiPath;
import cn.garbevel.hqsapp.discover.bean.WithRewardBean;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class WithRewardDetailTask extends JSONHttpTask<WithRewardBean> {

    /**
     * page_size is always sent as 15, and pageNum and mid are passed through without checks.
     */
    public WithRewardDetailTask(int pageNum, long mid, NetCallback<WithRewardBean> netCallback) {
        super(ApiPath.withdrawDetailUrl, netCallback);
        addParams("mid", mid);
        addParams("page_num", pageNum);
        addParams("page_size", 15);
    }
}
