/*
 * Builds a string HTTP task for the account logout URL from ApiHost, handing it the caller's
 * callback.
 */
package cn.garbevel.hqsapp.me.net;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.StringHttpTask;

public class LogoutTask extends StringHttpTask {

    public LogoutTask(NetCallback netCallback) {
        super(ApiHost.ApiPath.accountLogoutUrl, netCallback);
    }
}
