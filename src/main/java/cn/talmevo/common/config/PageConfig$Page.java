package cn.talmevo.common.config;

/**
 * Marker with no members; it adds no run-time check on page values.
 */
public @interface PageConfig$Page {
}
