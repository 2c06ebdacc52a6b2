/*
 * Builds a JSON request to the upgrade endpoint that delivers an AppUpdateBean to the given
 * callback, always sending version_code as the fixed number 102.
 */
package cn.garbevel.hqsapp.me.net;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.me.bean.AppUpdateBean;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class AppUpdateTask extends JSONHttpTask<AppUpdateBean> {
    public AppUpdateTask(NetCallback<AppUpdateBean> netCallback) {
        super(ApiHost.ApiPath.upgradeUrl, netCallback);
        addParams("version_code", 102);
    }
}
