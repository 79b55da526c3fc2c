/*
 * Throttled click handler that opens MyWorkActivity from the fragment, with no extras or picker
 * result.
 */
package com.zenvitor.template.demo.fragment

import android.view.View
import android.widget.Checkable
import com.zenvitor.template.demo.activity.MyWorkActivity
import com.zenvitor.template.demo.util.getLastClickTime
import com.zenvitor.template.demo.util.setLastClickTime
import org.jetbrains.anko.support.v4.startActivity

class MyWorkClickListener( val target: View,  val interval: Long,  val fragment: HomeFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // The tap passes if its gap from the last accepted tap exceeds interval; with 200, taps
        // 150 ms apart are ignored.
        if (currentTime - getLastClickTime(target) > interval || target is Checkable) {

            setLastClickTime(target, currentTime)
           fragment.startActivity<MyWorkActivity>()
        }
    }
}
