/*
 * Wraps one SpannableStringBuilder with chained calls. start records where the latest appended
 * piece begins, and each style call spans from there to the current end.
 */
package com.zenvitor.template.demo.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

/**
 * Builds styled text piece by piece. Each style call applies to the piece appended last.
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Before any append, start is 0 and the builder is empty, so a style call then covers nothing.
     */
    private int start = 0;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(@ColorInt int color) {
        // Exclusive on both sides keeps text inserted later at either edge out of the span.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        // The TextView needs a LinkMovementMethod for taps to reach this span.
        builder.setSpan(clickSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        // Returns the live builder, so later calls on this object still change it.
        return builder;
    }
}
