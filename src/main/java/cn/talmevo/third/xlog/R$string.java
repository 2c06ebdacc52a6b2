package cn.talmevo.third.xlog;

/**
 * Resource id constants for strings; each value is a build-assigned id.
 */
public final class R$string {
    public static final int app_name = 2131689503;

    private R$string() {
    }
}
