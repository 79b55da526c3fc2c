/*
 * A text sticker whose own box is the size of its laid out text. resizeText measures the longest
 * line and builds a centred StaticLayout of that width, and width, height and drawing all read
 * that layout. setText only stores the string, so resizeText must follow it before the new text is
 * shown or measured.
 */
package com.zenvitor.template.demo.view.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * 文字贴纸, 大小随文字变化
 */
public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private String text = "";
    private StaticLayout layout;

    public TextSticker(Context context, String text) {
        paint.setColor(Color.BLACK);
        // 24 sp is converted to pixels for the current display, so the text follows the user's
        // font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, context.getResources().getDisplayMetrics()));
        this.text = text;
        resizeText();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** 按当前文字重新排版, 宽度取最长一行 */
    public void resizeText() {
        // Starting at 1 keeps the layout width positive when the text is empty or has only blank
        // lines.
        int width = 1;
        // The -1 limit keeps trailing empty lines, and ceil rounds up so the widest line fits
        // without wrapping: a line measuring 120.3 px gives a width of 121.
        for (String line : text.split("\n", -1)) {
            width = Math.max(width, (int) Math.ceil(paint.measureText(line)));
        }
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
    }

    @Override
    public int getWidth() {
        return layout.getWidth();
    }

    @Override
    public int getHeight() {
        return layout.getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        layout.draw(canvas);
    }
}
