/*
 * Puts a finished query result into the fragment's photo list adapter when run.
 */
package com.zenvitor.template.demo.fragment

import com.zenvitor.template.demo.entity.IdPhotoModel

class SetDataRunnable(
    private val fragment: SpecificationFragment,
    private val list: List<IdPhotoModel>
) : Runnable {
    override fun run() {
        fragment.photoAdapter.setList(list)
    }
}
