/*
 * Builds a JSON account login request that carries name and pwd, and passes the parsed WxLoginBean
 * to the caller's callback.
 */
package cn.garbevel.hqsapp.me.net;

import android.text.TextUtils;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.me.bean.WxLoginBean;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

import java.util.HashMap;
import java.util.Map;

public class LoginTask extends JSONHttpTask<WxLoginBean> {
    public LoginTask(String name, String pwd, String from_page, String form_position, NetCallback netCallback) {
        super(ApiHost.ApiPath.accountLoginUrl, netCallback);
        addParams("name", name);
        addParams("pwd", pwd);
        // The log extras are added when at least one of the two source values is non-empty, so the
        // other one may be sent as null or empty; the map key is from_position even though the
        // parameter is named form_position.
        if (!TextUtils.isEmpty(from_page) || !TextUtils.isEmpty(form_position)) {
            Map<String, String> logReport = new HashMap<>();
            logReport.put("from_page", from_page);
            logReport.put("from_position", form_position);
            addLogExtParams(logReport);
        }
    }
}
