/*
 * Stand-in for Tencent Mars xlog's Log facade (mars-xlog is not served; see Xlog). Lines go to the
 * Xlog set with setLogImp; without one they are dropped.
 */
package com.tencent.mars.xlog;

public class Log {
    private static Xlog logImp;

    public static void setLogImp(Xlog imp) {
        logImp = imp;
    }

    public static void appenderClose() {
        if (logImp != null) {
            logImp.flushAndClose();
        }
    }

    private static void write(int level, String tag, String msg) {
        if (logImp != null) {
            logImp.write(level, tag, msg);
        }
    }

    public static void f(String tag, String msg) {
        write(Xlog.LEVEL_FATAL, tag, msg);
    }

    public static void e(String tag, String msg) {
        write(Xlog.LEVEL_ERROR, tag, msg);
    }

    public static void w(String tag, String msg) {
        write(Xlog.LEVEL_WARNING, tag, msg);
    }

    public static void i(String tag, String msg) {
        write(Xlog.LEVEL_INFO, tag, msg);
    }

    public static void d(String tag, String msg) {
        write(Xlog.LEVEL_DEBUG, tag, msg);
    }

    public static void v(String tag, String msg) {
        write(Xlog.LEVEL_VERBOSE, tag, msg);
    }
}
