/*
 * Builds a request to ApiHost.ApiPath.recordEcpmUrl with the session mid and one ecpm value. Its
 * result type is the plain NetResultBase rather than a dedicated bean.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.common.base.NetResultBase;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class EcpmRequest extends JSONHttpTask<NetResultBase> {
    public EcpmRequest(double ecpm, NetCallback<NetResultBase> netCallback) {
        super(ApiHost.ApiPath.recordEcpmUrl, netCallback);
        addParams("mid", UserSession.getMid());
        addParams("ecpm", ecpm);
    }
}
