/*
 * Builds a request to ApiHost.ApiPath.sysConfigUrl typed to return ChannelAbBean, with no
 * parameters at all, not even mid.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.discover.bean.ChannelAbBean;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class ChannelAbRequest extends JSONHttpTask<ChannelAbBean> {
    public ChannelAbRequest(NetCallback<ChannelAbBean> netCallback) {
        super(ApiHost.ApiPath.sysConfigUrl, netCallback);
    }
}
