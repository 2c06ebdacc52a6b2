package cn.zenbedex.android.probe.device;

import cn.zenbedex.android.collector.DataCollector;

/**
 * One entry of DeviceInfo.collectAll, read through DeviceInfo.readCollectorReport.
 */
final class BearingProbe {
    static String collect(DataCollector collector) {
        return DeviceInfo.readCollectorReport(collector);
    }
}
