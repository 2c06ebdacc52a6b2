package cn.lanvabex.lib.collect.config;

public class ServerUrls {

    private static String apiHost = System.getProperty("hqs.server", "https://app-api.example");

    public static String blueWhaleHost = System.getProperty("hqs.server", "https://config.example");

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
     * Rewrites both hosts; true picks the test hosts, false the production ones. The system
     * property hqs.server, when set, stands for both production hosts (as for ServerConfig), and
     * hqs.test.server for both test hosts (as for DebugConfigActivity).
     */
    public static void switchEnvironment(boolean isTestEnvironment) {
        if (isTestEnvironment) {
            apiHost = System.getProperty("hqs.test.server", "http://test-api.example");
            blueWhaleHost = System.getProperty("hqs.test.server", "https://test-config.example");
        } else {
            apiHost = System.getProperty("hqs.server", "https://api.example");
            blueWhaleHost = System.getProperty("hqs.server", "https://config.example");
        }
    }
}
