package cn.zenbedex.android.probe;

/**
 * Which optional parts DeviceInfo.collectAll reads; ProbeSettings.apply sets them.
 */
public class PermissionConfig {
    public static volatile boolean isSensorEnabled = true;
    public static volatile boolean isActivityEnabled = true;
    public static volatile boolean groupIdDisabled = false;
    public static volatile boolean isOperatorMode = false;
    public static volatile String customGroupId = null;
}
