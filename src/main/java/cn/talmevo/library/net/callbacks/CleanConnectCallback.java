/*
 * Callback reporting whether clearing the connection pool succeeded.
 */
package cn.talmevo.library.net.callbacks;

/**
 * 清除链接池的回调
 */
public interface CleanConnectCallback {
    public void cleanFinish(boolean clean);
}
