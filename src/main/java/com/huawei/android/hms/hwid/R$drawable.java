/*
 * Holds integer identifiers for six auth-button drawable resources as static constants; the
 * private constructor keeps the class from being instantiated.
 */
package com.huawei.android.hms.hwid;

public final class R$drawable {
    public static final int hwid_auth_button_background = 2131230954;
    public static final int hwid_auth_button_normal = 2131230955;
    public static final int hwid_auth_button_round_black = 2131230956;
    public static final int hwid_auth_button_round_normal = 2131230957;
    public static final int hwid_auth_button_round_white = 2131230958;
    public static final int hwid_auth_button_white = 2131230959;

    private R$drawable() {
    }
}
