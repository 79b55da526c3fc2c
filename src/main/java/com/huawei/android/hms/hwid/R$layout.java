package com.huawei.android.hms.hwid;

public final class R$layout {
    /**
     * Same layout id as hwid2's R.layout.activity_endisable_service.
     */
    public static final int activity_endisable_service = 2131492896;

    private R$layout() {
    }
}
