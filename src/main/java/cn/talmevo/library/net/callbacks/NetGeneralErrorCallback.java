/*
 * Failure-only callback that gets the ErrorMessage without the task.
 */
package cn.talmevo.library.net.callbacks;

import cn.talmevo.library.net.bean.ErrorMessage;

public interface NetGeneralErrorCallback<T> {
    public void onFailure(ErrorMessage msg);
}
