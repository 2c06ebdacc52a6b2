package cn.zenbedex.android.collector;

import cn.zenbedex.android.collector.task.Task;

/**
 * Runs one collector task on the pool, then adds its result to the collector's report.
 */
class CollectRunnable implements Runnable {
    private final DataCollector collector;
    private final Task task;

    CollectRunnable(DataCollector collector, Task task) {
        this.collector = collector;
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
        DataCollector.runCollect(collector, task);
    }
}
