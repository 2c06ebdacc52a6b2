package cn.lanvabex.lib.collect;

public class CollectConfig {
    /**
     * Set from CollectManager.init.
     */
    public static volatile boolean debugMode;
    /**
     * Defaults: 10 events per batch and 10-second intervals.
     */
    public static int batchSize = 10;
    public static long reportIntervalSeconds = 10;
    public static long pushIntervalSeconds = 10;
    public static String sessionId = "";
    public static String deviceId = "";
    /**
     * The server's is_new_user flag as text, sent in every event's data.
     */
    public static String isNewUser = "";
}
