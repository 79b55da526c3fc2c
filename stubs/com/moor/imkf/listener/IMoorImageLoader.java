// Stand-in for 7moor's IMoorImageLoader (com.moor.imkf, not served): the image loader the chat UI uses.
package com.moor.imkf.listener;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface IMoorImageLoader {
    void loadImage(boolean isGif, boolean isDownload, String url, ImageView view, int width, int height,
                   float rounder, Drawable holder, Drawable error, IMoorImageLoaderListener listener);

    void loadVideoImage(String url, ImageView view, int width, int height, int frame, float rounder,
                        IMoorImageLoaderListener listener);

    void clear(ImageView view);
}
