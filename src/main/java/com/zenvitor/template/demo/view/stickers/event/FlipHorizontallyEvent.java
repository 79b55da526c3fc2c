/*
 * Sticker icon action that mirrors the current sticker left to right when the touch is released,
 * passing direction code 0 to the view.
 */
package com.zenvitor.template.demo.view.stickers.event;

import android.view.MotionEvent;

import com.zenvitor.template.demo.view.stickers.StickerView;
import com.zenvitor.template.demo.view.stickers.event.base.StickerIconEvent;

/**
 * 左右翻转按钮
 */
public class FlipHorizontallyEvent implements StickerIconEvent {
    /**
     * Only the release triggers the flip; down and move are left empty.
     */
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // 0: horizontal flip
        stickerView.flipCurrentSticker(0);
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }
}
