package cn.talmevo.third.xlog;

/**
 * Resource id constants for dimensions; each value is a build-assigned id.
 */
public final class R$dimen {
    public static final int live_page_padding = 2131100097;

    private R$dimen() {
    }
}
