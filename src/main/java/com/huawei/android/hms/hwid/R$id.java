/*
 * Holds view identifier constants whose names group into button theme, color policy and corner
 * radius choices; the class cannot be instantiated.
 */
package com.huawei.android.hms.hwid;

public final class R$id {
    /**
     * Same value as the single id in the base package's id class, so both classes resolve to one
     * view.
     */
    public static final int enable_service_text = 2131296593;
    public static final int hwid_button_theme_full_title = 2131296680;
    public static final int hwid_button_theme_no_title = 2131296681;
    public static final int hwid_color_policy_black = 2131296682;
    public static final int hwid_color_policy_gray = 2131296683;
    public static final int hwid_color_policy_red = 2131296684;
    public static final int hwid_color_policy_white = 2131296685;
    public static final int hwid_color_policy_white_with_border = 2131296686;
    public static final int hwid_corner_radius_large = 2131296687;
    public static final int hwid_corner_radius_medium = 2131296688;
    public static final int hwid_corner_radius_small = 2131296689;

    private R$id() {
    }
}
