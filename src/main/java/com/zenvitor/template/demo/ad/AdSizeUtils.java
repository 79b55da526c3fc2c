/*
 * Turns the current display metrics into ad slot sizes. Image slots get the full screen width and
 * height in pixels, and express views get sizes in dp, which is pixels divided by density.
 */
package com.zenvitor.template.demo.ad;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Ad slot sizes: image sizes in px, express view sizes in dp.
 */
public class AdSizeUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getImageWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getImageHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    public static float getExpressWidth(Context context) {
        // For example, 1080 px at density 3.0 gives 360 dp.
        return metrics(context).widthPixels / metrics(context).density;
    }

    public static float getExpressHeight(Context context, int heightPx) {
        return heightPx / metrics(context).density;
    }
}
