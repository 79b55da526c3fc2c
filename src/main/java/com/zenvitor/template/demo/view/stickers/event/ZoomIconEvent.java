/*
 * Sticker icon action that scales and rotates the current sticker while the finger drags the icon,
 * then reports the finished zoom to any registered listener.
 */
package com.zenvitor.template.demo.view.stickers.event;

import android.view.MotionEvent;

import com.zenvitor.template.demo.view.stickers.StickerView;
import com.zenvitor.template.demo.view.stickers.event.base.StickerIconEvent;

/**
 * 缩放按钮
 */
public class ZoomIconEvent implements StickerIconEvent
{
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event)
    {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event)
    {
        // Called for every move event, passing the raw touch so the view can compute scale and
        // angle from it.
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event)
    {
        // The listener is optional, so it is only notified when one is set.
        if (stickerView.getOnStickerOperationListener() != null)
        {
            stickerView.getOnStickerOperationListener().onStickerZoomFinished(stickerView.getCurrentSticker());
        }
    }
}
