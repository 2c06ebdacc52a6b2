/*
 * Small helpers for random ids and the current time.
 */
package cn.lanvabex.lib.collect.utils;

import java.util.Random;
import java.util.UUID;

public class CommonUtils {

    public static String get64Long() {
        try {
            Random random = new Random();
            // Lowercase hex of a random 64-bit value, up to 16 characters; -1 gives
            // ffffffffffffffff.
            return Long.toHexString(random.nextLong());
        } catch (Exception e) {
        }
        return "";
    }
    public static synchronized long getCurrentTime() {
        return System.currentTimeMillis();
    }

    //获取device uuid
    public static String getDeviceUuid() {
        // A fresh random UUID each call, 32 uppercase hex characters.
        UUID deviceUuid = UUID.randomUUID();
        if (deviceUuid != null) {
            return deviceUuid.toString().replace("-", "").toUpperCase();
        }else{
            return "" + getCurrentTime(); //直接返回当前时间戳，防异常
        }
    }
}
