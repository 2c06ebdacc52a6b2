/*
 * Wraps the Mars xlog library behind static logging calls. The static block loads two native
 * libraries when the class loads, so even a log call loads them. initXlog opens the file appender
 * once, and until it finishes every log call, setConsoleLog and appencClose do nothing. This means
 * messages sent before initialisation are dropped, not buffered. Console output is on when the
 * MMKV flag "mk_is_show_log" is true; otherwise it follows isDebug.
 */
package cn.talmevo.third.xlog;

import android.content.Context;

import app.storage.MmkvHelper;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 日志工具类
 */
public class xLog {
    private static AtomicBoolean isInit = new AtomicBoolean(false);

    static {
        // 加载 xlog 依赖的 native 库
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
    }


    /**
     * 初始化 xlog
     *
     * @param isDebug 未开启日志显示开关时，是否打开控制台日志
     */
    public static void initXlog(Context context, boolean isDebug) {
        if (isInit.get()) {
            return;
        }
        // A null context returns before isInit is set, so a later call with a real context can
        // still initialise.
        if (context == null) {
            return;
        }
        String pubKey = "";
        /* 命令式初始化 */
        Xlog.appenderOpen(Xlog.LEVEL_ALL, Xlog.AppednerModeAsync,
                "",
                LogPathUtils.getLogDir(context) + "xlog",
                "xng", 0, pubKey);
        // A stored true forces console output on even when isDebug is false.
        boolean isShow = MmkvHelper.getBool("mk_is_show_log");
        if (isShow) {
            //打开控制台日志
            Xlog.setConsoleLogOpen(true);
        } else {
            //根据默认调试模式设置是否开启控制台日志
            Xlog.setConsoleLogOpen(isDebug);
        }
        //使用Xlog作为日志实现
        Log.setLogImp(new Xlog());
        // Set last, so log calls stay no-ops until the appender and the Xlog implementation are
        // both in place.
        isInit.set(true);
    }

    public static void setConsoleLog(boolean enable) {
        if (isInit.get()) {
            Xlog.setConsoleLogOpen(enable);
        }
    }

    public static void f(String tag, String msg) {
        if (isInit.get()) {
            Log.f(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isInit.get()) {
            Log.e(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isInit.get()) {
            Log.v(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isInit.get()) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isInit.get()) {
            Log.w(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isInit.get()) {
            Log.d(tag, msg);
        }
    }


    /**
     * 关闭日志写入
     */
    public static void appencClose() {
        // isInit is left true here, so after closing, a later initXlog still returns early.
        if (isInit.get()) {
            Log.appenderClose();
        }
    }
}
