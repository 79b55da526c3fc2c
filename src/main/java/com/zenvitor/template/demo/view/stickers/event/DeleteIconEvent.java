/*
 * Sticker icon action that removes the current sticker when the touch is released; press and drag
 * do nothing, so a cancelled gesture deletes nothing.
 */
package com.zenvitor.template.demo.view.stickers.event;

import android.view.MotionEvent;

import com.zenvitor.template.demo.view.stickers.StickerView;
import com.zenvitor.template.demo.view.stickers.event.base.StickerIconEvent;

/**
 * 删除按钮
 */
public class DeleteIconEvent implements StickerIconEvent
{
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event)
    {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event)
    {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event)
    {
        // Runs on release only, so the sticker stays until the finger lifts.
        stickerView.removeCurrentSticker();
    }
}
