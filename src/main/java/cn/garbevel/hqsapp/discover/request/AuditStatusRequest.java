/*
 * Builds a request to ApiHost.ApiPath.storeReviewUrl typed to return AuditStatusBean. It adds no
 * parameters, not even mid.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.discover.bean.AuditStatusBean;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class AuditStatusRequest extends JSONHttpTask<AuditStatusBean> {
    public AuditStatusRequest(NetCallback<AuditStatusBean> netCallback) {
        super(ApiHost.ApiPath.storeReviewUrl, netCallback);
    }
}
