package com.zenvitor.template.demo.activity

import android.view.View
import android.widget.Checkable

import com.doris.media.picker.model.MediaPickerParameter
import com.zenvitor.template.demo.util.getLastClickTime
import com.zenvitor.template.demo.util.setLastClickTime

/**
 * Opens the picker with request code 1, dropping repeat clicks on the same view within
 * intervalMillis.
 */
class ThrottledClickListenerAlt(
    private val target: View,
    private val intervalMillis: Long,
    private val activity: ModifyPhotoSizeActivity
) : View.OnClickListener {

    override fun onClick(v: View) {

        val now = System.currentTimeMillis()
        val last = getLastClickTime(target)

        // 快速点击判断
        if (now - last > intervalMillis || target is Checkable) {

            setLastClickTime(target, now)

            activity.pickerLauncher.launch(MediaPickerParameter().requestCode(1))
        }
    }

}
