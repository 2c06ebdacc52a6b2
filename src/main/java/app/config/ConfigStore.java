/*
 * Holds two process-wide static settings, a store name defaulting to xng_store and an enabled flag
 * defaulting to false.
 */
package app.config;

public class ConfigStore {
    private static String storeName = "xng_store";
    private static boolean enabled = false;

    public static String getStoreName() {
        return storeName;
    }

    public static boolean isEnabled() {
        return enabled;
    };

    public static  void setStoreName(String storeName) {
        ConfigStore.storeName = storeName;
    }

    public static void setEnabled(boolean enabled) {
        ConfigStore.enabled = enabled;
    }
}
