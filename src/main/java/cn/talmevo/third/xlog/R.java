package cn.talmevo.third.xlog;

public final class R {
    /**
     * Resource id constants for this module; the values are build-assigned ids, not colors.
     */
    public static final class color {
        public static final int live_FB2061 = 2131034345;

        private color() {
        }
    }

    /**
     * Resource id constants for dimensions; each value is a build-assigned id.
     */
    public static final class dimen {
        public static final int live_page_padding = 2131100097;

        private dimen() {
        }
    }

    /**
     * Resource id constants for drawables; each value is a build-assigned id.
     */
    public static final class drawable {
        public static final int ic_launcher_background = 2131165395;

        private drawable() {
        }
    }

    /**
     * Resource id constants for strings; each value is a build-assigned id.
     */
    public static final class string {
        public static final int app_name = 2131689503;

        private string() {
        }
    }

    /**
     * Resource id constants for styles; each value is a build-assigned id.
     */
    public static final class style {
        public static final int customdialogstyle = 2131755741;
        public static final int live_tab_text = 2131755752;

        private style() {
        }
    }

    /**
     * Resource id constants for xml resources; each value is a build-assigned id.
     */
    public static final class xml {
        public static final int anythink_bk_gdt_file_path = 2131886080;
        public static final int anythink_bk_tt_file_path = 2131886081;

        private xml() {
        }
    }
}
