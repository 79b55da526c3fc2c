package com.huawei.android.hms.hwid;

public final class R$style {
    /**
     * Identical to Base_Translucent in hwid2's R.style, one shared style.
     */
    public static final int Base_Translucent = 2131886317;

    private R$style() {
    }
}
