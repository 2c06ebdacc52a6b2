package cn.talmevo.third.xlog;

/**
 * Resource id constants for styles; each value is a build-assigned id.
 */
public final class R$style {
    public static final int customdialogstyle = 2131755741;
    public static final int live_tab_text = 2131755752;

    private R$style() {
    }
}
