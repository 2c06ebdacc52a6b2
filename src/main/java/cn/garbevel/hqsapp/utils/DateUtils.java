/*
 * Formats epoch milliseconds as text with the default locale and time zone, defaulting to minute
 * precision.
 */
package cn.garbevel.hqsapp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String formatDate(long millis) {
        return formatDate("yyyy-MM-dd HH:mm", millis);
    }

    public static String formatDate(String pattern, long millis) {
        // Each call builds its own formatter, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
