package cn.zenbedex.android.bugly.util;

import android.util.Base64;

/** Base64 of the crash report's message, on one line. */
public class Base64Util {
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
