/*
 * Holds one layout identifier constant in a class that cannot be instantiated.
 */
package com.huawei.android.hms.hwid;

public final class R$layout {
    public static final int activity_endisable_service = 2131492896;

    private R$layout() {
    }
}
