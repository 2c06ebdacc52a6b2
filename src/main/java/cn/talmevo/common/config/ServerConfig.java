package cn.talmevo.common.config;

/**
 * The app's server hosts. The system property hqs.server (e.g. http://127.0.0.1:8080) points both at
 * one server, such as the stand-in in stubs/server; set it, or these fields, before
 * ApiHost.ApiPath is first used.
 */
public class ServerConfig {
    public static String hostBaseUrl = System.getProperty("hqs.server", "https://hqs.example");
    public static String apiBaseUrl = System.getProperty("hqs.server", "https://api.hqs.example");
}
