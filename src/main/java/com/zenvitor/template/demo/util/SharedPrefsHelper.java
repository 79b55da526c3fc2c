/*
 * Wraps one named SharedPreferences file opened in private mode and fetches it from the context on
 * every call. Writes use apply, so memory updates at once and the disk write happens
 * asynchronously. Reads return the given default when the key is absent.
 */
package com.zenvitor.template.demo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单的ShareProference封装类。
 */

public class SharedPrefsHelper {
    private final Context context;
    private final String prefsName;

    public SharedPrefsHelper(Context context, String spName) {
        this.context = context;
        this.prefsName = spName;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public void writeString(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    public String readString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public void writeLong(String key, long value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key, value);

        editor.apply();  //如果一次提交多个数据的话，最好只使用一个apply
    }

    /**
     * Throws ClassCastException if the key holds a value of another type.
     */
    public long readLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }
}
