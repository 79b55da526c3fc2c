/*
 * Adds a drawable as a sticker scaled to the sticker view's full width and moved down until its
 * bottom edge meets the view's bottom.
 */
package com.zenvitor.template.demo.view.stickeredit;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.zenvitor.template.demo.view.stickers.DrawableSticker;

public class StickerUtils {

    /**
     * 添加贴纸, 缩放到视图宽度并贴住视图底部 (服装在头像下方)
     */
    public static void addSticker2ViewBottom(StickerView stickerView, @DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(stickerView.getContext(), resId);
        DrawableSticker sticker = new DrawableSticker(drawable);
        // Example: view 1080x1200, drawable 540x400: scale 2, scaled height 800, moved down 400.
        // The view must already be laid out, since a width of 0 gives scale 0.
        float scale = stickerView.getWidth() * 1f / sticker.getWidth();
        sticker.getMatrix().postScale(scale, scale);
        // Translation comes after scaling, so it uses the scaled height.
        sticker.getMatrix().postTranslate(0, stickerView.getHeight() - sticker.getHeight() * scale);
        stickerView.addSticker(sticker);
    }
}
