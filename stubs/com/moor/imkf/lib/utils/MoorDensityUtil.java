// Stand-in for 7moor's MoorDensityUtil (com.moor.imkf, not served): dp to px on the device's density.
package com.moor.imkf.lib.utils;

import android.content.res.Resources;

public class MoorDensityUtil {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
