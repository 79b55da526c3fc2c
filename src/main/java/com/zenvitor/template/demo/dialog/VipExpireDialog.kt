/*
 * Builds a dialog that cannot be cancelled, entirely in its init block. Its positive button takes
 * the caller's background resource and is debounced at 200 ms. A click dismisses the dialog and
 * then passes the listener's value (1) on to event.
 */
package com.zenvitor.template.demo.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.yiganza.enozhhu.hagjan.R

class VipExpireDialog(
    context: Context,
    @DrawableRes backgroundResId: Int,
    event: (Int) -> Unit
) : Dialog(context, R.style.CustomDialog) {

    init {
        setContentView(R.layout.dialog_vip_expire)

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val tvPositive = findViewById<TextView>(R.id.tvPositive)
        tvPositive.setBackgroundResource(backgroundResId)

        val delayMillis = 200L
        // Dismissing before calling event means the dialog is gone even if the callback opens
        // another screen.
        tvPositive.setOnClickListener(DebounceClickListener(tvPositive, delayMillis) { dismiss(); event(it) })
    }
}
