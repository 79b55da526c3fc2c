/*
 * Holds integer identifiers for three gray color resources; the private constructor blocks
 * instantiation.
 */
package com.huawei.android.hms.base;

public final class R$color {
    public static final int emui_color_gray_1 = 2131099756;
    public static final int emui_color_gray_10 = 2131099757;
    public static final int emui_color_gray_7 = 2131099758;

    private R$color() {
    }
}
