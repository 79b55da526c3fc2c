/*
 * Wraps a Drawable as a sticker whose own box is the drawable's intrinsic size; Sticker.draw
 * applies the matrix, and drawContent paints the drawable into that box.
 */
package com.zenvitor.template.demo.view.stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * 图片贴纸
 */
public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        // A drawable with no intrinsic size reports -1 here, which leaves contains no area to hit.
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
