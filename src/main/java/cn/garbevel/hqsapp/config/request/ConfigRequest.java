/*
 * Defines the all-config request as a JSON task against ApiHost.ApiPath.allConfigUrl, whose result
 * is parsed as ConfigAllBean and passed to the given callback.
 */
package cn.garbevel.hqsapp.config.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.config.bean.ConfigAllBean;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class ConfigRequest extends JSONHttpTask<ConfigAllBean> {
    public ConfigRequest(NetCallback<ConfigAllBean> callback) {
        super(ApiHost.ApiPath.allConfigUrl, callback);
    }
}
