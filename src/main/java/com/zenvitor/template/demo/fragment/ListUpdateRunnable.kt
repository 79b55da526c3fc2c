/*
 * Replaces the photo adapter's contents with list; HomeFragment runs it on the UI thread.
 */
package com.zenvitor.template.demo.fragment

import com.zenvitor.template.demo.entity.IdPhotoModel

class ListUpdateRunnable( val fragment: HomeFragment,  val list: List<IdPhotoModel>) : Runnable {

    override fun run() {
        fragment.photoAdapter.setList(list)
    }
}
