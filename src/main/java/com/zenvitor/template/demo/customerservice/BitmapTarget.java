/*
 * Receives Glide bitmap loads for the customer-service image loader. It posts the result to its
 * image view and reports start, failure and completion to the listener. Either the view or the
 * listener may be null, and each is skipped when absent.
 */
package com.zenvitor.template.demo.customerservice;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.moor.imkf.listener.IMoorImageLoaderListener;

/**
 * Forwards load events to the SDK listener.
 */
class BitmapTarget extends CustomTarget<Bitmap> {
    final ImageView view;
    final IMoorImageLoaderListener listener;

    BitmapTarget(ImageView view, IMoorImageLoaderListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        if (view != null) {
            // Setting the bitmap is posted rather than done inline, so it runs through the view's
            // message queue.
            view.post(new BitmapPostRunnable(this, resource));
        }
        if (listener != null) {
            // The listener is called right after posting, so it may get the bitmap before the view
            // shows it.
            listener.onLoadComplete(resource);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (listener != null) {
            listener.onLoadFailed(errorDrawable);
        }
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        if (listener != null) {
            listener.onLoadStarted(placeholder);
        }
    }

    /**
     * Nothing happens when the load is cleared; the view keeps the bitmap it last received.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
