package cn.zenbedex.android.probe.util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads and writes a small UTF-8 text file; a missing or unreadable file reads as null.
 */
public class FileStore {
    public static String read(File file) {
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static void write(File file, String value) {
        try {
            Files.write(file.toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
