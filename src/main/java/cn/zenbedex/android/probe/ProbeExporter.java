package cn.zenbedex.android.probe;

import cn.zenbedex.android.probe.model.Store;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a collected report to the URL it was made with; ExportRunnable does the sending.
 */
public class ProbeExporter {
    private final String url;
    volatile Store payload;

    public ProbeExporter(String url) {
        this.url = url;
    }

    // Posts the bytes; a refused connection or an answer other than 2xx throws.
    void upload(byte[] bytes) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
        } finally {
            connection.disconnect();
        }
    }
}
