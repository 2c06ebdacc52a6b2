package cn.zenbedex.android.collector;

/**
 * Ties a collector task to the DataCollector run that started it.
 */
public class Callback {
    final DataCollector collector;

    Callback(DataCollector collector) {
        this.collector = collector;
    }
}
