/*
 * Sticker icon action that mirrors the current sticker top to bottom on touch release, passing
 * direction code 1 to the view.
 */
package com.zenvitor.template.demo.view.stickers.event;

import android.view.MotionEvent;

import com.zenvitor.template.demo.view.stickers.StickerView;
import com.zenvitor.template.demo.view.stickers.event.base.StickerIconEvent;

/**
 * 上下翻转按钮
 */
public class FlipVerticallyEvent implements StickerIconEvent {


    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

    /**
     * Only release does work, so one tap gives one flip.
     */
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // 1: vertical flip
        stickerView.flipCurrentSticker(1);
    }
}
