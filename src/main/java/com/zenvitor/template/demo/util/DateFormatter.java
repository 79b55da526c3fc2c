/*
 * Formats the current time in the device's default locale, building a new SimpleDateFormat each
 * call so no formatter instance is shared between threads.
 */
package com.zenvitor.template.demo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 记录时间的格式化
 */
public class DateFormatter {

    /** 当前时间, 如 2024-01-01 12:00:00 */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
