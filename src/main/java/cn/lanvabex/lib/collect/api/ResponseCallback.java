package cn.lanvabex.lib.collect.api;

import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;

/**
 * Result callback for collect requests; failure may deliver null task and null message when the
 * server reply is unsuccessful.
 */
public abstract interface ResponseCallback<T> {
    /**
     * 事件服务器响应成功回调
     * @param result 返回T数据
     */
    void onResponseSuccess(T result);

    /**
     * 事件服务器响应失败回调
     * @param task
     * @param result
     */
    void onResponseFailure(HttpTask task, ErrorMessage result);
}
