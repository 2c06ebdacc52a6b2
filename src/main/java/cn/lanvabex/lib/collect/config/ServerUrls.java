package cn.lanvabex.lib.collect.config;

public class ServerUrls {

    private static String apiHost = "https://app-api.example";

    public static String blueWhaleHost = "https://config.example";

    /**
     * Reads go through this getter, so an environment switch made before Endpoints loads is picked
     * up.
     */
    static String getApiHost() {
        return apiHost;
    }

    public interface Endpoints {
        /**
         * Interface fields are static and initialised once, on first use, so a later
         * switchEnvironment does not change these URLs; call it before Endpoints is first touched.
         */
        String splitLogUrl = getApiHost() + "/logs/auth/callback/app/split";
        String abTestUrl = blueWhaleHost + "/hqs/sys/all/abtest";
    }

    /**
     * Rewrites both hosts; true picks the test hosts, false the production ones.
     */
    public static void switchEnvironment(boolean isTestEnvironment) {
        if (isTestEnvironment) {
            apiHost = "http://test-api.example";
            blueWhaleHost = "https://test-config.example";
        } else {
            apiHost = "https://api.example";
            blueWhaleHost = "https://config.example";
        }
    }
}
