/*
 * Throttled click handler that sends a fixed preset IdPhotoModel to HomeFragment.openPhotograph.
 */
package com.zenvitor.template.demo.fragment

import android.view.View
import android.widget.Checkable
import com.zenvitor.template.demo.entity.IdPhotoModel
import com.zenvitor.template.demo.util.getLastClickTime
import com.zenvitor.template.demo.util.setLastClickTime

class OneInchClickListener(val target: View, val interval: Long, val fragment: HomeFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - getLastClickTime(target) > interval || target is Checkable) {

            setLastClickTime(target, currentTime)

            // Printing size is 35 high by 25 wide and electronic size 413 by 295. openPhotograph
            // checks permissions before the model reaches PhotographActivity.
            fragment.openPhotograph(IdPhotoModel().apply {
                title = "一寸"
                printingHeight = 35
                printingWidth = 25
                electronicHeight = 413
                electronicWidth = 295

            })


        }
    }
}
