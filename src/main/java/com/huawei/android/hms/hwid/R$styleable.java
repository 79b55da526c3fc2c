/*
 * Pairs an attribute array for the auth button with index constants that locate each attribute in
 * that array, set once in a static initializer.
 */
package com.huawei.android.hms.hwid;

public final class R$styleable {
    public static final int[] HuaweiIdAuthButton;
    public static final int HuaweiIdAuthButton_hwid_button_theme;
    public static final int HuaweiIdAuthButton_hwid_color_policy;
    public static final int HuaweiIdAuthButton_hwid_corner_radius;

    private R$styleable() {
    }

    static {
        // Order matters: hwid_color_policy index 1 selects 2130969040, which equals the color
        // policy value in this package's attr class.
        HuaweiIdAuthButton = new int[] { 2130969039, 2130969040, 2130969041 };
        HuaweiIdAuthButton_hwid_button_theme = 0;
        HuaweiIdAuthButton_hwid_color_policy = 1;
        HuaweiIdAuthButton_hwid_corner_radius = 2;
    }
}
