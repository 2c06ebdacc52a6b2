/*
 * Single-method callback that ThreadUtils.execute runs off the calling thread.
 */
package cn.talmevo.common.thread;

public interface Task {
    void run();
}
