/*
 * Declares Page, an empty annotation placed on page-name strings.
 */
package cn.talmevo.common.config;

public class PageConfig {
public @interface Page {
}
}
