/*
 * Stores a Long on a view under one fixed tag id and exposes it as that view's last click time.
 */
package com.zenvitor.template.demo.util

import android.view.View
import com.yiganza.enozhhu.hagjan.R

fun <T: View> T.setViewTagLong(value: Long) {
    this.setTag(R.id.look_tag_key, value)
}

fun <T: View> T.getViewTagLong(): Long {
    // Returns 0L when no tag is set or the tag holds something other than a Long.
    return if (this.getTag(R.id.look_tag_key) !is Long) 0L else this.getTag(R.id.look_tag_key) as Long
}

fun getLastClickTime(view: View): Long = view.getViewTagLong()

fun setLastClickTime(view: View, time: Long) = view.setViewTagLong(time)
