package cn.talmevo.common.config;

/**
 * Marker with no members; it adds no run-time check on ac values.
 */
public @interface ActionConfig$AcType {
}
