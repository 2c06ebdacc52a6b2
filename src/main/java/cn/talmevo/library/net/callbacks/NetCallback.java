/*
 * Request result callback: parsed model on success, or task plus error.
 */
package cn.talmevo.library.net.callbacks;

import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;

public interface NetCallback<T> {
    public void onSuccess(T model);

    public void onFailure(HttpTask task, ErrorMessage msg);
}
