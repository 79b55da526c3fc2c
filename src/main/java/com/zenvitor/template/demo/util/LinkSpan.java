/*
 * Clickable span whose click does nothing, leaving only the link styling.
 */
package com.zenvitor.template.demo.util;

import android.text.style.ClickableSpan;
import android.view.View;

class LinkSpan extends ClickableSpan {

    @Override
    public void onClick(View widget) {
        // 点击不做处理
    }
}
