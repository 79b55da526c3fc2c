package com.huawei.android.hms.hwid2;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131099756;
        public static final int emui_color_gray_10 = 2131099757;
        public static final int emui_color_gray_7 = 2131099758;

        private color() {
        }
    }

    public static final class id {
        public static final int enable_service_text = 2131296593;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131492896;

        private layout() {
        }
    }

    public static final class string {
        public static final int hms_apk_not_installed_hints = 2131820730;
        public static final int hms_bindfaildlg_message = 2131820731;
        public static final int hms_bindfaildlg_title = 2131820732;
        public static final int hms_confirm = 2131820733;
        public static final int hms_is_spoof = 2131820734;
        public static final int hms_spoof_hints = 2131820735;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131886317;

        private style() {
        }
    }
}
