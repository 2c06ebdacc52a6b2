/*
 * Builds the POST for A/B test data to the configured endpoint with two parameters; the
 * constructor's group argument is sent under the name "slotId".
 */
package cn.lanvabex.lib.collect.net.task;

import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;
import cn.lanvabex.lib.collect.config.ServerUrls;
import cn.lanvabex.lib.collect.model.AbTestListMode;

public class AbTestListTask extends JSONHttpTask<AbTestListMode> {
    public AbTestListTask(String appName, String group, NetCallback<AbTestListMode> callback) {
        super(ServerUrls.Endpoints.abTestUrl, callback);
        addParams("appName", appName);
        addParams("slotId", group);
    }
}
