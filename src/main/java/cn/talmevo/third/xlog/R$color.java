package cn.talmevo.third.xlog;

/**
 * Resource id constants for this module; the values are build-assigned ids, not colors.
 */
public final class R$color {
    public static final int live_FB2061 = 2131034345;

    private R$color() {
    }
}
