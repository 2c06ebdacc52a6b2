/*
 * Sends an error report as a URL-encoded HTTP POST form. buildParams collects app, device and
 * error fields, postForm encodes them into a query body, and send posts it. Most fields come from
 * AppInfo, so AppInfo.init must run first or those fields are empty and then dropped from the
 * form. report and reportAlt differ only in the traceType they send, 3 or 2. Encoding, URL and
 * network failures return false instead of throwing.
 */
package cn.zenbedex.android.bugly.report;

import android.os.Build;
import android.text.TextUtils;
import android.util.StringBuilderPrinter;

import cn.zenbedex.android.bugly.appinfo.AppInfo;
import cn.zenbedex.android.bugly.util.Base64Util;
import cn.zenbedex.android.bugly.util.IdUtils;
import cn.zenbedex.android.bugly.util.NetworkUtils;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ErrorReporter {
    private static final int HTTP_OK = 200;
    private static final String METHOD_POST = "POST";
    private static final int TRACE_TYPE_ERROR = 3;
    private static final int TRACE_TYPE_OTHER  = 2;
    /**
     * Returns true only when the server answers with HTTP 200.
     */
    public static boolean report(String url, String errorMsg) {
        try {
            return postForm(url, buildParams(errorMsg, TRACE_TYPE_ERROR));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean reportAlt(String url, String errorMsg) {
        try {
            return postForm(url, buildParams(errorMsg, TRACE_TYPE_OTHER));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static HashMap buildParams(String errorMsg, int type) throws UnsupportedEncodingException {
        // The map gets exactly fifteen entries, which matches the capacity given here.
        HashMap params = new HashMap(15);
        params.put("sdkName", AppInfo.getSdkName());
        params.put("sdkVersion", AppInfo.getSdkVersion());
        params.put("appName", AppInfo.getAppName());
        params.put("appVersion", AppInfo.getAppVersion());
        params.put("platform", "2");
        params.put("brand", Build.BRAND);
        params.put("model", Build.MODEL);
        params.put("releaseVersion", String.valueOf(Build.VERSION.SDK_INT));
        String cpuAbi = AppInfo.getCpuAbi();
        params.put("cpuHardware", cpuAbi);
        String buglyId = IdUtils.getBuglyId(Build.FINGERPRINT);
        params.put("buglyId", buglyId);
        params.put("productType", String.valueOf(AppInfo.getProductType()));
        params.put("traceType", String.valueOf(type));
        params.put("occurTime", String.valueOf(System.currentTimeMillis()));
        String networkType = NetworkUtils.getNetworkType();
        params.put("networkType", networkType);

        // The errorMsg field holds three lines: the id with the network type, a device line using
        // the release name, and then the message itself. These are Base64-encoded from the
        // platform's default charset.
        StringBuilder sb = new StringBuilder();
        StringBuilderPrinter printer = new StringBuilderPrinter(sb);
        printer.println(buglyId + ", " + networkType);
        printer.println(Build.BRAND + ", " + Build.MODEL + ", " + Build.VERSION.RELEASE + ", " + cpuAbi);
        printer.println(errorMsg);

        params.put("errorMsg", new String(Base64Util.encode(sb.toString().getBytes()), "utf-8"));
        return params;
    }

    private static boolean postForm(String url, Map params) {
        StringBuilder query = new StringBuilder();
        Set<Map.Entry<String, String>> entries = params.entrySet();
        for (Map.Entry<String, String> m : entries) {
            String value = m.getValue();
            // A null or empty value drops its key entirely. If URL encoding fails, the raw value
            // is appended instead.
            if (!TextUtils.isEmpty(value)) {
                try {
                    value = URLEncoder.encode(value, "utf-8");
                } catch (Throwable ex) {
                }
                query.append(m.getKey()).append("=").append(value).append("&");
            }
        }

        // Removes the trailing separator, so "a=1&b=2&" becomes "a=1&b=2". An empty map leaves an
        // empty body.
        if (query.length() > 0) {
            query.deleteCharAt(query.length() - 1);
        }

        URL u;
        boolean result = false;
        try {
            u = new URL(url);
            // A malformed URL is caught below and leaves result false.
            result = send(u, METHOD_POST, query.toString().getBytes("utf-8"));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    private static boolean send(URL u, String method, byte[] postContent) {
        OutputStream out = null;
        HttpURLConnection connection;
        boolean hasSent = false;
        try {
            connection = (HttpURLConnection) u.openConnection();
            // Connecting and reading each time out after ten seconds.
            connection.setConnectTimeout(10 * 1000); // 10 s.
            connection.setReadTimeout(10 * 1000);

            connection.setDoOutput(true);
            connection.setRequestMethod(method);
            out = connection.getOutputStream();
            out.write(postContent);
            out.flush();

            // This call blocks until the server responds. Only a response of exactly 200 counts as
            // sent, so any other 2xx code still returns false.
            int respCode = connection.getResponseCode();
            if (respCode == HTTP_OK) {
                hasSent = true;
            }
            connection.disconnect();
        } catch (Throwable t) {
        }
        // The stream is closed on both the success and the failure path.
        NetworkUtils.closeStream(out);

        return hasSent;
    }
}
