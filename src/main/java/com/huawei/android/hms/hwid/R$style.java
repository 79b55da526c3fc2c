/*
 * Holds one style identifier constant in a class that cannot be instantiated.
 */
package com.huawei.android.hms.hwid;

public final class R$style {
    public static final int Base_Translucent = 2131886317;

    private R$style() {
    }
}
