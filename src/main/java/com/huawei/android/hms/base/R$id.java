/*
 * Holds one view identifier constant in a class that cannot be instantiated.
 */
package com.huawei.android.hms.base;

public final class R$id {
    public static final int enable_service_text = 2131296593;

    private R$id() {
    }
}
