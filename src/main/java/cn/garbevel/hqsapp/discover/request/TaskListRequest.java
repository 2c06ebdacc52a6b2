/*
 * Builds a request to ApiHost.ApiPath.dailyTaskListUrl typed to return TaskListBean. Its only
 * parameter is mid, read from UserSession at construction.
 */
package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.api.ApiHost;
import cn.garbevel.hqsapp.discover.bean.TaskListBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

public class TaskListRequest extends JSONHttpTask<TaskListBean> {
    public TaskListRequest(NetCallback<TaskListBean> netCallback) {
        super(ApiHost.ApiPath.dailyTaskListUrl, netCallback);
        addParams("mid", UserSession.getMid());
    }
}
