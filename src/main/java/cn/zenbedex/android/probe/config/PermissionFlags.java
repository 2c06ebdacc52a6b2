package cn.zenbedex.android.probe.config;

/**
 * Whether the probe may read storage and phone state; both on unless the configuration turns them off.
 */
public class PermissionFlags {
    public static volatile boolean readStorageEnabled = true;
    public static volatile boolean readPhoneStateEnabled = true;
}
