/*
 * Keeps two static registries keyed by log type, one of LogSender and one of LogFilter, each in a
 * ConcurrentHashMap; registering again under a type replaces the earlier entry. filterAccepts
 * decides whether a log of a given type is kept.
 */
package app.sender;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class LogRouter {
    private static final ConcurrentHashMap<String, LogSender> senders = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, LogFilter> filters = new ConcurrentHashMap<>();

    public static void registerSender(String type, LogSender sender) {
        senders.put(type, sender);
    }

    public static void registerFilter(String type, LogFilter filter) {
        filters.put(type, filter);
    }

    public static LogSender getSender(String type) {
        return senders.get(type);
    }

    public static LogFilter getFilter(String type) {
        return filters.get(type);
    }


    public static boolean filterAccepts(String logType, String logInfo) {
        // Empty or null content is dropped even for types with no filter.
        if (TextUtils.isEmpty(logInfo)) {
            return false;
        }

        // A type without a registered filter keeps all its logs.
        LogFilter filter = filters.get(logType);
        return filter == null || filter.accept(logInfo);
    }
}
