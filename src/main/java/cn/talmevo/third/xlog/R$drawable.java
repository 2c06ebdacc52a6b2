package cn.talmevo.third.xlog;

/**
 * Resource id constants for drawables; each value is a build-assigned id.
 */
public final class R$drawable {
    public static final int ic_launcher_background = 2131165395;

    private R$drawable() {
    }
}
