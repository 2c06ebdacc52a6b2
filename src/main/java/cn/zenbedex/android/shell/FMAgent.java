package cn.zenbedex.android.shell;

/**
 * The probe's shared state: the export status and whether USB is connected (set by UsbReceiver).
 */
public class FMAgent {
    public static final int STATUS_FAILED = -1;
    public static volatile int mStatus;
    public static volatile boolean usbConnected;
}
