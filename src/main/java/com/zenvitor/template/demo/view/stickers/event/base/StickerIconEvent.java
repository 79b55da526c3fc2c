/*
 * Callback contract for sticker icon buttons: each implementation gets the sticker view and the
 * touch event for the down, move and up phases.
 */
package com.zenvitor.template.demo.view.stickers.event.base;

import android.view.MotionEvent;

import com.zenvitor.template.demo.view.stickers.StickerView;

/**
 * 贴纸上的那几个按钮的执行事件
 */
public interface StickerIconEvent
{
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
