/*
 * Throttled click handler that sends a fixed preset IdPhotoModel to HomeFragment.openPhotograph.
 */
package com.zenvitor.template.demo.fragment

import android.view.View
import android.widget.Checkable
import com.zenvitor.template.demo.entity.IdPhotoModel
import com.zenvitor.template.demo.util.getLastClickTime
import com.zenvitor.template.demo.util.setLastClickTime

class TwoInchClickListener(  val target: View,  val interval: Long,  val fragment: HomeFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - getLastClickTime(target) > interval || target is Checkable) {

            setLastClickTime(target, currentTime)

            // Printing size is 49 high by 35 wide and electronic size 578 by 413. openPhotograph
            // may ask for CAMERA first.
            fragment.openPhotograph(IdPhotoModel().apply {
                title = "二寸"
                printingHeight = 49
                printingWidth = 35
                electronicHeight = 578
                electronicWidth = 413

            })
        }
    }
}
