/*
 * Lets a click through only if more than delayMillis have passed since ViewClickTimer's last
 * recorded time for targetView, or if targetView is Checkable. It then records the new time and
 * calls event with 1.
 */
package com.zenvitor.template.demo.dialog

import android.view.View
import android.widget.Checkable
import com.zenvitor.template.demo.util.click.ViewClickTimer

class DebounceClickListener(
    private val targetView: View,
    private val delayMillis: Long,
    private val event: (Int) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        val clickTimestamp = System.currentTimeMillis()
        val lastTimestamp = ViewClickTimer.getLastClickTime(targetView)
        // The test is strict: with a delay of 200 and a last click at 1000, a click at 1200 is
        // dropped and one at 1201 passes.
        val delayPassed = clickTimestamp - lastTimestamp > delayMillis
        // Checkable views skip the delay, so every toggle fires and refreshes the stored time.
        val checkable = targetView is Checkable
        if (delayPassed || checkable) {
            ViewClickTimer.setLastClickTime(targetView, clickTimestamp)
            event.invoke(1)

        }
    }
}
