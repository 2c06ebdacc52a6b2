/*
 * Receives either a result of type A or a failure message.
 */
package cn.talmevo.common.base;

public interface ResultCallback<A> {

    void onSuccess(A data);

    void onFailure(String message);
}
