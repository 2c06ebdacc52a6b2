/*
 * Keeps the response body as plain text, returned by both getResultStr and getProcessModelJM, then
 * calls onSuccess. A failure while reading goes to onException.
 */
package cn.talmevo.library.net.type;

import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.third.xlog.xLog;

import okhttp3.Response;

/**
 * 非集合数据
 */
public class StringHttpTask extends HttpTask {
    private String result = "";

    public String getResultStr() {
        return result;
    }

    public StringHttpTask(String actionName, NetCallback mRequestCallback) {
        super(actionName, mRequestCallback);
    }

    /**
     * 处理请求返回的Response
     */
    @Override
    public void processResponse(Response response) {
        // Without a response or body, neither callback runs and the result stays "".
        if (response == null || response.body() == null) {
            xLog.v("xng_net", "process Response body is empty");
            return;
        }
        String str;
        try {
            str = response.body().string();
            // Stored before onSuccess so the callback can already read the text.
            result = str;
            xLog.v("xng_net", "http response source:" + str);
            onSuccess();
        } catch (Exception e) {
            onException(e);
            xLog.v("xng_net", "process Response body to string error:" + e.toString());
        }
    }

    @Override
    public String getProcessModelJM() {
        return result;
    }
}
