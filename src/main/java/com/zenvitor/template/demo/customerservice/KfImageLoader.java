/*
 * Implements the chat SDK's image-loading interface with Glide, using the application context
 * taken from the SDK at construction. loadImage has three paths: it downloads to a file on a new
 * thread, puts a GIF straight into the view, or decodes a bitmap through BitmapTarget so the
 * listener hears about start, failure and completion. A missing placeholder or error drawable
 * falls back to the SDK's own thumbnail or failure image. loadVideoImage shows a single video
 * frame as a still image.
 */
package com.zenvitor.template.demo.customerservice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.m7.imkfsdk.R;
import com.moor.imkf.lib.utils.MoorDensityUtil;
import com.moor.imkf.listener.IMoorImageLoader;
import com.moor.imkf.listener.IMoorImageLoaderListener;
import com.moor.imkf.utils.YKFUtils;

import java.io.File;
import java.util.concurrent.Future;

/**
 * title：人工客服的图片加载
 */

public class KfImageLoader implements IMoorImageLoader {
    /**
     * Application context, so requests are not tied to an activity. loadImage checks it for null
     * before doing anything.
     */
    private final Context appContext;

    public KfImageLoader() {
        appContext = YKFUtils.getInstance().getApplication();
    }

    @Override
    public void clear(ImageView view) {
        Glide.with(appContext).clear(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadImage(boolean isGif, boolean downloadFile, final String url, ImageView view, int width, int height, float dp, Drawable defaultImg, Drawable errorImg, final IMoorImageLoaderListener listener) {
        // With no context, nothing loads and the listener is never called.
        if (appContext == null) {
            return;
        }
        if (downloadFile) {
            // Future.get blocks until the download finishes, so the download runs on its own
            // thread rather than the caller's.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Future<File> future = Glide.with(appContext).asFile().load(url).error(R.drawable.ykfsdk_image_download_fail_icon).submit();
                    try {
                        File file = future.get();
                        if (listener != null) {
                            listener.onResourceReady(file);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onLoadFailed(null);
                        }
                    }
                }
            }).start();
            // Download requests never touch the view.
            return;
        }
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .fitCenter();
        if (defaultImg != null) {
            options.placeholder(defaultImg);
        } else {
            options.placeholder(R.drawable.ykfsdk_kf_pic_thumb_bg);
        }
        if (errorImg != null) {
            options.error(errorImg);
        } else {
            options.error(R.drawable.ykfsdk_image_download_fail_icon);
        }
        // A positive dp rounds the corners by that many dp converted to pixels. A value of 0 or
        // less keeps square corners.
        if (dp > 0) {
            options.apply(RequestOptions.bitmapTransform(new RoundedCorners(MoorDensityUtil.dp2px(dp))));
        }
        // GIFs cache their source data on disk and go straight into the view, so the listener
        // hears nothing on this path.
        if (isGif) {
            options.diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(appContext)
                    .asGif()
                    .load(url)
                    .apply(options)
                    .into(view);
        } else {
            options.dontAnimate();
            // The size override needs both dimensions to be non-zero. For example, 200 by 0 leaves
            // the size to Glide.
            if (width != 0 && height != 0) {
                options.override(width, height);
            }
            Glide.with(appContext)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new BitmapTarget(view, listener));
        }
    }

    @Override
    public void loadVideoImage(String url, ImageView view, int width, int height, int type, float dp, final IMoorImageLoaderListener listener) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ykfsdk_kf_pic_thumb_bg)
                .error(R.drawable.ykfsdk_image_download_fail_icon)
                .fitCenter();
        // frame(type) selects the video frame at that time offset, which Glide reads in
        // microseconds.
        Glide.with(appContext)
                .load(url)
                .frame(type)
                .apply(options)
                .into(view);
    }
}
