/*
 * Holds seven string resource identifiers as static constants, with a private constructor blocking
 * instances.
 */
package com.huawei.android.hms.hwid;

public final class R$string {
    public static final int hms_apk_not_installed_hints = 2131820730;
    public static final int hms_bindfaildlg_message = 2131820731;
    public static final int hms_bindfaildlg_title = 2131820732;
    public static final int hms_confirm = 2131820733;
    public static final int hms_is_spoof = 2131820734;
    public static final int hms_spoof_hints = 2131820735;
    /**
     * The only entry not also present in the base package's string class.
     */
    public static final int hwid_huawei_login_button_text = 2131820736;

    private R$string() {
    }
}
