/*
 * Reads the response body as text, keeps it, and has Gson parse it into the JM type a subclass
 * fixes in its declaration. It then calls onSuccess. A failure while reading or parsing goes to
 * onException instead.
 */
package cn.talmevo.library.net.type;

import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.third.xlog.xLog;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 非集合数据
 *
 * @param <JM> JM
 */
public class JSONHttpTask<JM> extends HttpTask {
    public JSONHttpTask(String actionName, NetCallback<JM> callback) {
        super(actionName, callback);
    }

    protected JM mJSONModel = null;

    @Override
    public JM getProcessModelJM() {
        return mJSONModel;
    }

    private String resultStr = "";

    public String getResultStr() {
        return resultStr;
    }

    /**
     * 处理请求返回的Response
     */
    @Override
    public void processResponse(Response response) {
        // With no response or body, neither onSuccess nor onException is called.
        if (response == null || response.body() == null) {
            xLog.v("xng_net", "process Response body is empty");
            return;
        }
        String str;
        try {
            // The raw text is stored before parsing, so getResultStr still returns it when parsing
            // fails. The body can be read only once.
            str = resultStr = response.body().string();
            // The type comes from the runtime class's generic superclass, e.g. an anonymous
            // subclass of JSONHttpTask<User>. If that superclass has no type argument, the cast
            // throws and the error goes to onException.
            Type sType = getClass().getGenericSuperclass();
            ParameterizedType sParameterizedType = (ParameterizedType) sType;
            Type sClass = sParameterizedType.getActualTypeArguments()[0];
            mJSONModel = new Gson().fromJson(str, sClass);
            onSuccess();
            xLog.v("xng_net", "http url:" + response.request().url());
            xLog.v("xng_net", "http  response source:" + str);
        } catch (Exception e) {
            onException(e);
            xLog.v("xng_net", "process Response body to string error:" + e.toString());
        }
    }
}
