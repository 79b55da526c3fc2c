/*
 * Holds integer identifiers for gray and auth-button color resources as static constants, with a
 * private constructor so no instance exists.
 */
package com.huawei.android.hms.hwid;

public final class R$color {
    /**
     * These three gray values equal the ones in the base package's color class.
     */
    public static final int emui_color_gray_1 = 2131099756;
    public static final int emui_color_gray_10 = 2131099757;
    public static final int emui_color_gray_7 = 2131099758;
    public static final int hwid_auth_button_color_black = 2131099781;
    public static final int hwid_auth_button_color_border = 2131099782;
    public static final int hwid_auth_button_color_gray = 2131099783;
    public static final int hwid_auth_button_color_red = 2131099784;
    public static final int hwid_auth_button_color_text_black = 2131099785;
    public static final int hwid_auth_button_color_text_white = 2131099786;
    public static final int hwid_auth_button_color_white = 2131099787;

    private R$color() {
    }
}
