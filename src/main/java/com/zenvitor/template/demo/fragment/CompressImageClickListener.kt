/*
 * Throttled click handler that opens the media picker with request code 2, which
 * HomeFragment.onPickResult sends to CompressImageActivity.
 */
package com.zenvitor.template.demo.fragment

import android.view.View
import android.widget.Checkable
import com.doris.media.picker.model.MediaPickerParameter
import com.zenvitor.template.demo.util.getLastClickTime
import com.zenvitor.template.demo.util.setLastClickTime

class CompressImageClickListener(  val target: View,  val interval: Long,  val fragment: HomeFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Same throttle as the other home listeners: a tap passes if its gap from the last stored
        // tap exceeds interval, or always when target is Checkable.
        if (currentTime - getLastClickTime(target) > interval || target is Checkable) {

            setLastClickTime(target, currentTime)
             fragment.mPickerMedia.launch(MediaPickerParameter()
                 .requestCode(2))
        }
    }
}
