/*
 * Reads and writes a view's last click time through the Long view tag helpers, so no map of views
 * is kept here.
 */
package com.zenvitor.template.demo.util.click

import android.view.View
import com.zenvitor.template.demo.util.getViewTagLong
import com.zenvitor.template.demo.util.setViewTagLong

/**
 * Last click time of a view, kept in the same view tag as ViewTag.kt.
 */
object ViewClickTimer {
    fun getLastClickTime(view: View): Long = view.getViewTagLong()

    fun setLastClickTime(view: View, time: Long) = view.setViewTagLong(time)
}
