/*
 * Shows an agreement dialog that the back key and outside touches cannot close. It is sized to
 * three quarters of the display width. Its body text ends in a highlighted, underlined link that
 * opens PrivacyActivity with 2. The confirm button notifies the optional ConfirmListener and then
 * dismisses; the cancel button only dismisses. onCreate must set the layout before initViews,
 * since every findViewById lookup depends on it.
 */
package com.zenvitor.template.demo.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvitor.template.demo.activity.PrivacyActivity
import com.zenvitor.template.demo.util.SpanUtils
import com.yiganza.enozhhu.hagjan.R

class ProtocolDialog(context: Context,private val listener: ConfirmListener?): Dialog(context, R.style.CustomDialog) {
    companion object {
        /**
         * Builds a new dialog and shows it at once; the listener may be null.
         */
        fun show(context: Context,listener: ConfirmListener?) {
            ProtocolDialog(context,listener).show()
        }
    }

    private fun initViews(){
        initContent()
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(::onCancelClick)
        findViewById<TextView>(R.id.tvOpenVip).setOnClickListener(::onOpenVipClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onOpenVipClick(view: View) {
        // With a null listener, confirming acts like cancelling.
        listener?.onConfirm()
        dismiss()
    }

    private fun initContent(){
        val tvContent = findViewById<TextView>(R.id.tvContent)
        val spanUtils = SpanUtils()
        spanUtils.append("我已阅读并同意")
        spanUtils.append("《购买协议》")
        spanUtils.setForegroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
        // The span covers the last appended segment, the bracketed title, and not the leading
        // phrase.
        spanUtils.setClickSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                PrivacyActivity.launch(context,2)
            }

            // Sets the link colour and underline on every redraw; on its own, setForegroundColor
            // would not add the underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.colorPrimary)
                ds.isUnderlineText = true
            }

        })
        tvContent.text = spanUtils.create()
        // Without LinkMovementMethod the TextView passes no touches to the ClickableSpan, so the
        // link would not respond.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.highlightColor = Color.TRANSPARENT //去掉背景
    }

    /**
     * Every step is null-safe, so with no window or display nothing changes.
     */
    private fun adjustWindowWidth() {
        val window = window
        val windowmanager = window?.windowManager
        val d = windowmanager?.defaultDisplay
        val lp = window?.attributes
        val outPoint = Point()
        d?.getSize(outPoint)
        // For example, a display 1080 pixels wide gives a dialog width of (0.75 × 1080).toInt() =
        // 810.
        lp?.width = (0.75 * outPoint.x).toInt()
        window?.attributes = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_buy_protocal_tips)
        adjustWindowWidth()
        // Both flags together leave the two buttons as the only ways to close the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initViews()
    }

    /**
     * A fun interface, so callers can pass a lambda as the listener.
     */
    fun interface ConfirmListener {
        fun onConfirm()
    }

}
