package cn.zenbedex.android.collector;

import android.content.Context;

import cn.zenbedex.android.collector.task.Task;
import cn.zenbedex.android.collector.task.impl.BatteryCollector;
import cn.zenbedex.android.collector.task.impl.DeviceCollector;
import cn.zenbedex.android.collector.task.impl.DisplayCollector;
import cn.zenbedex.android.collector.task.impl.LocationCollector;
import cn.zenbedex.android.collector.task.impl.NetworkCollector;
import cn.zenbedex.android.collector.task.impl.PackageCollector;
import cn.zenbedex.android.collector.task.impl.SensorCollector;
import cn.zenbedex.android.collector.task.impl.StorageCollector;
import cn.zenbedex.android.collector.task.impl.SystemCollector;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Fields are shared: instance and executor are static, and report is replaced on every init call.
 */
public class DataCollector {
    private static final String key = decrypt("4f0e500b5a18", 89);

    private static DataCollector instance = null;

    /**
     * 多线程执行数据采集任务的线程池
     */
    private static ScheduledThreadPoolExecutor executor = null;

    private ReportBuilder report;

    private long startTime;

    private DataCollector() {}

    /**
     * 供 CollectRunnable 调用，将任务结果加入报告
     */
    static void runCollect(DataCollector collector, Task task) {
        collector.collect(task);
    }

    /**
     * Each start call builds a new report and submits every task again, so results from earlier
     * runs are not kept.
     */
    public void init(Context context) {
        report = new ReportBuilder();

        Callback callback = new Callback(this);
        // Submission order only affects when a task is queued. Report order depends on completion
        // time and on ReportBuilder's flagged-first rule.
        Task[] tasks = new Task[]{
                new SystemCollector(context, callback),
                new DeviceCollector(context, callback),
                new BatteryCollector(context, callback),
                new DisplayCollector(context, callback),
                new NetworkCollector(context, callback),
                new SensorCollector(context, callback),
                new StorageCollector(context, callback),
                new PackageCollector(context, callback),
                new LocationCollector(context, callback)
        };

        // If one submission throws, the tasks after it in the array are not submitted.
        try {
            for (Task task : tasks) {
                execute(new CollectRunnable(this, task));
            }
        } catch (Exception ex) {

        }
    }

    public static DataCollector getInstance() {
        if (null == instance) {
            synchronized (DataCollector.class) {
                if (null == instance) {
                    instance = new DataCollector();
                }
            }
        }
        return instance;
    }

    public ReportBuilder getReport() {
        return report;
    }

    /**
     * 在线程池[executor]中执行数据采集任务
     *
     * @param task Runnable 数据采集任务
     */
    private static void execute(Runnable task) {
        // The pool is created on first use with one core thread per available processor. Later
        // calls reuse that pool.
        if (null == executor) {
            executor = new ScheduledThreadPoolExecutor(Runtime.getRuntime().availableProcessors());
        }
        executor.submit(task);
    }

    /**
     * 转换异常到字符串形式
     *
     * @param exception 异常
     * @return 异常堆栈字符串
     */
    private String stackTraceOf(Exception exception) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        exception.printStackTrace(printWriter);
        printWriter.flush();
        return stringWriter.toString();
    }

    /**
     * 将数据采集任务的结果加入报告
     */
    private void collect(Task task) {
        // Every item records its elapsed time since start, for example 1250 when it finishes 1250
        // ms after startTime.
        long now = System.currentTimeMillis();
        // Tasks finish on pool threads. Locking on the class makes report.add calls one at a time.
        synchronized (DataCollector.class) {
            try {
                // A disabled task is still reported if it has a result.
                if (task.isEnabled()  // 数据采集任务是否可用
                        || task.getResult() != null) {  // 或该数据采集任务依旧有输出
                    report.add(ReportItem.create(task, now - startTime));
                }
            } catch (Exception ex) {
                report.add(ReportItem.create(stackTraceOf(ex), now - startTime));
            }
        }
    }

    public void start(Context context) {
        try {
            // startTime must be set before init submits tasks, because collect measures elapsed
            // time from it.
            startTime = System.currentTimeMillis();
            init(context);
        } catch (Exception ex) {
        }
    }

    /**
     * Reads s as hex pairs, so "ab" becomes byte 0xab. An odd trailing char is ignored. Empty
     * input fails on bArr[0] and returns "".
     */
    public static String decrypt(String s, int seed) {
        try {
            String key = "0123456789abcdef";
            int k = s.length();
            int j = k / 2;
            char[] cArr = s.toCharArray();
            byte[] bArr = new byte[j];
            for (int i = 0; i < j; i++) {
                bArr[i] = (byte) (((key.indexOf(cArr[i * 2]) << 4) | key.indexOf(cArr[(i * 2) + 1])) & 255);
            }
            // For example, seed 89 gives mask 89 ^ 73 = 16.
            byte mask = (byte) (seed ^ 73);
            int length = bArr.length;
            bArr[0] = (byte) (bArr[0] ^ 24);
            byte b = bArr[0];
            // Each byte is XORed with the mask and with the previous input byte, so b must keep
            // the value from before it was changed.
            for (int i2 = 1; i2 < length; i2++) {
                byte b2 = bArr[i2];
                bArr[i2] = (byte) ((b ^ bArr[i2]) ^ mask);
                b = b2;
            }
            return new String(bArr, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
