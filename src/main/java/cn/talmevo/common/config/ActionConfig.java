/*
 * Declares AcType, an empty annotation placed on action strings.
 */
package cn.talmevo.common.config;

public class ActionConfig {
public @interface AcType {
}
}
