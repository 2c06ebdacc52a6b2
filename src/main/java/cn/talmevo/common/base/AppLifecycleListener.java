/*
 * Receives ActivityLifecycleTracker's app events: launch, foreground, background and task-root
 * destruction.
 */
package cn.talmevo.common.base;

public interface AppLifecycleListener {
    /**
     * 任务栈根Activity被销毁
     */
    void onTaskDestroyed();

    /**
     * App进入后台
     */
    void onBackground();

    /**
     * App进入前台
     */
    void onForeground();

    /**
     * App启动
     */
    void onAppLaunched();
}
