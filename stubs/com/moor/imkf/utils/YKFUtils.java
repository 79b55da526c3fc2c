// Stand-in for 7moor's YKFUtils (com.moor.imkf, not served): hands out the running Application.
package com.moor.imkf.utils;

import android.app.Application;

public class YKFUtils {
    private static final YKFUtils INSTANCE = new YKFUtils();

    public static YKFUtils getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
