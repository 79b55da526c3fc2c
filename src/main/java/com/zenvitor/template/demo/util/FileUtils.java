/*
 * Static helpers that name files by the current time to the millisecond, and read a file's
 * extension, size and upper-case format into a display line. createFileName and getTimeFileName
 * build on getTimeStamp. getFileFormat and getDisplayText build on getFileExtension and
 * getFileSize.
 */
package com.zenvitor.template.demo.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件名、文件大小与格式的工具方法
 */
public class FileUtils {

    /** 时间标记, 精确到毫秒, 如 20240101120000123 */
    public static String getTimeStamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
    }

    /** 不带扩展名的文件名 */
    public static String createFileName() {
        // Two calls within the same millisecond give the same name.
        return "IMG_" + getTimeStamp();
    }

    public static String getTimeFileName() {
        return getTimeStamp();
    }

    public static boolean deleteFile(String path) {
        // Null or empty paths, directories and missing files all return false without deleting
        // anything.
        if (path == null || path.isEmpty()) return false;
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /** 文件大小, 单位 bytes */
    public static long getFileSize(File file) {
        return file.exists() ? file.length() : 0;
    }

    /** 扩展名, 不带点, 如 jpg */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The last dot decides, so "a.tar.gz" gives "gz"; a name with no dot, or ending in a dot,
        // gives "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** 格式名, 如 JPG */
    public static String getFileFormat(File file) {
        // ROOT keeps the upper-casing the same whatever the device language.
        return getFileExtension(file).toUpperCase(Locale.ROOT);
    }

    public static String getDisplayText(File file) {
        // The size is the raw byte count with no unit, and 0 for a missing file.
        return "原图格式：" + getFileFormat(file) + "   文件大小：" + getFileSize(file);
    }
}
