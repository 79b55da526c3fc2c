// Stand-in for the media picker library's MediaUtils: scans saved files into the gallery.
package com.doris.media.picker.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public final class MediaUtils {

    /** Scans the file, or every file of the directory, so that the gallery shows it. */
    public static void refreshMedia(Context context, String path) {
        File file = new File(path);
        File[] files = file.isDirectory() ? file.listFiles() : new File[]{file};
        if (files == null || files.length == 0) return;
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) paths[i] = files[i].getAbsolutePath();
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null, null);
    }
}
