/*
 * A corner button drawn as a small drawable sticker on the selected sticker. StickerView places it
 * on one mapped corner each frame with moveTo and tests touches against it with hit. Down, move
 * and up events are forwarded to the StickerIconEvent it was built with.
 */
package com.zenvitor.template.demo.view.stickers;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.zenvitor.template.demo.view.stickers.event.base.StickerIconEvent;

/**
 * 选中贴纸的角上的按钮, 触摸交给对应的事件
 */
public class BitmapStickerIcon extends DrawableSticker implements StickerIconEvent {
    /**
     * Corner values double as indices into the corner pairs of getMappedBoundPoints: corner c
     * reads x at 2c and y at 2c+1, so RIGHT_BOTTOM (3) reads indices 6 and 7.
     */
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    /** 四角点数组中的下标, 见 {@link Sticker#getMappedBoundPoints()} */
    final int corner;
    private final StickerIconEvent iconEvent;
    /**
     * Centre of the icon in view coordinates, set by moveTo and read by hit; both stay 0 until the
     * first moveTo.
     */
    float x;
    float y;

    public BitmapStickerIcon(Drawable drawable, int corner, StickerIconEvent iconEvent) {
        super(drawable);
        this.corner = corner;
        this.iconEvent = iconEvent;
    }

    /** 以 (x, y) 为中心 */
    void moveTo(float x, float y) {
        this.x = x;
        this.y = y;
        // The matrix is replaced, not concatenated, so any earlier transform of the icon is
        // dropped; a 40x40 icon centred at (100, 50) is translated to (80, 30).
        getMatrix().setTranslate(x - getWidth() / 2f, y - getHeight() / 2f);
    }

    boolean hit(float touchX, float touchY) {
        float dx = touchX - x;
        float dy = touchY - y;
        // The hit area is a circle whose radius is half the larger side, so a 40x30 icon accepts
        // touches up to 20 px from its centre, including points just past its shorter edges.
        float radius = Math.max(getWidth(), getHeight()) / 2f;
        return dx * dx + dy * dy <= radius * radius;
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        iconEvent.onActionDown(stickerView, event);
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        iconEvent.onActionMove(stickerView, event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        iconEvent.onActionUp(stickerView, event);
    }
}
