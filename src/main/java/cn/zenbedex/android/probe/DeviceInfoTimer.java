package cn.zenbedex.android.probe;

/**
 * When the probe was first loaded; DeviceInfo's uptime counts from here.
 */
public class DeviceInfoTimer {
    public static long startTime = System.currentTimeMillis();
}
