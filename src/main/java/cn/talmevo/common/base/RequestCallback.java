package cn.talmevo.common.base;

/**
 * A request's result callback; the same contract as ResultCallback, so it is handed to every API
 * that takes one.
 */
public interface RequestCallback<T> extends ResultCallback<T> {
}
