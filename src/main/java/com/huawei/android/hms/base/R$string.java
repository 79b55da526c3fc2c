/*
 * Holds six string resource identifiers as compile-time constants, so callers read them
 * statically; the private constructor prevents any instance.
 */
package com.huawei.android.hms.base;

public final class R$string {
    public static final int hms_apk_not_installed_hints = 2131820730;
    public static final int hms_bindfaildlg_message = 2131820731;
    public static final int hms_bindfaildlg_title = 2131820732;
    public static final int hms_confirm = 2131820733;
    public static final int hms_is_spoof = 2131820734;
    public static final int hms_spoof_hints = 2131820735;

    private R$string() {
    }
}
