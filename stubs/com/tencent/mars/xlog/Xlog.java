/*
 * Stand-in for Tencent Mars xlog (mars-xlog), which is not served and is native code. It keeps the
 * members the app calls: appenderOpen names a folder and a file prefix, and each line at or above
 * the level is written, in plain text, to <logDir>/<prefix>_<yyyyMMdd>.xlog, and to the console
 * (System.out) while the console log is open. After appenderClose nothing more is written.
 */
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog {
    public static final int LEVEL_ALL = 0;
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    public static final int LEVEL_NONE = 6;

    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;

    private static final String LEVEL_NAMES = "VDIWEF";

    private static int level = LEVEL_NONE;
    private static boolean consoleOpen;
    private static File logFile;
    private static Writer writer;

    public static synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir,
                                                 String namePrefix, int cacheDays, String pubKey) {
        appenderClose();
        File dir = new File(logDir);
        dir.mkdirs();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        logFile = new File(dir, namePrefix + "_" + day + ".xlog");
        try {
            writer = new FileWriter(logFile, true);
            Xlog.level = level;
        } catch (IOException e) {
            writer = null;
            System.err.println("xlog: cannot open " + logFile + ": " + e);
        }
    }

    public static synchronized void appenderClose() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
                // the file is left as it is
            }
            writer = null;
        }
        level = LEVEL_NONE;
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        consoleOpen = isOpen;
    }

    /** Writes one line at the given level (LEVEL_VERBOSE .. LEVEL_FATAL). */
    synchronized void write(int lineLevel, String tag, String msg) {
        if (writer == null || lineLevel < level || lineLevel >= LEVEL_NONE) {
            return;
        }
        String line = "[" + LEVEL_NAMES.charAt(lineLevel) + "]["
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + "]["
                + Thread.currentThread().getName() + "][" + tag + "] " + msg;
        try {
            writer.write(line);
            writer.write('\n');
            writer.flush();
        } catch (IOException e) {
            System.err.println("xlog: cannot write " + logFile + ": " + e);
        }
        if (consoleOpen) {
            System.out.println(line);
        }
    }

    synchronized void flushAndClose() {
        appenderClose();
    }
}
