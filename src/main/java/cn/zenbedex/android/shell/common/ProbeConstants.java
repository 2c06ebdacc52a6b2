package cn.zenbedex.android.shell.common;

/**
 * Codes of the probe's error reports.
 */
public class ProbeConstants {
    public static final int ERROR_GETSERVICE_NULL = 1;
    public static final int ERROR_TRANSFORM = 2;
}
