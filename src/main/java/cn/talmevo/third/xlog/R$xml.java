package cn.talmevo.third.xlog;

/**
 * Resource id constants for xml resources; each value is a build-assigned id.
 */
public final class R$xml {
    public static final int anythink_bk_gdt_file_path = 2131886080;
    public static final int anythink_bk_tt_file_path = 2131886081;

    private R$xml() {
    }
}
