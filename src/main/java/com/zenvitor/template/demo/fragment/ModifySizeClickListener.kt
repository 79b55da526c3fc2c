/*
 * Throttled click handler that opens ModifyPhotoSizeActivity straight away, with no picker step.
 */
package com.zenvitor.template.demo.fragment

import android.view.View
import android.widget.Checkable
import com.zenvitor.template.demo.activity.ModifyPhotoSizeActivity
import com.zenvitor.template.demo.util.getLastClickTime
import com.zenvitor.template.demo.util.setLastClickTime

class ModifySizeClickListener ( val target: View,  val interval: Long,  val fragment: HomeFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - getLastClickTime(target) > interval || target is Checkable) {

            setLastClickTime(target, currentTime)
            // hostActivity exposes the fragment's protected mActivity, which this listener could
            // not read otherwise.
            ModifyPhotoSizeActivity.start(fragment.hostActivity)
        }
    }
}
