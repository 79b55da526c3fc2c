/*
 * Holds three custom attribute identifiers, which this package's styleable array repeats in the
 * same order.
 */
package com.huawei.android.hms.hwid;

public final class R$attr {
    public static final int hwid_button_theme = 2130969039;
    public static final int hwid_color_policy = 2130969040;
    public static final int hwid_corner_radius = 2130969041;

    private R$attr() {
    }
}
