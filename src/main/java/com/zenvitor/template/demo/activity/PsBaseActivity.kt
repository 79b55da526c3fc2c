/*
 * Base class for screens that work on one picture passed in through the "Picture" extra. A
 * subclass calls loadPictureFromIntent first, because it fills the lateinit picture that
 * loadPictureBitmap reads. The bitmap is loaded with Glide behind a non-cancelable loading dialog,
 * and buildResultIntent returns a result under the same key.
 */
package com.zenvitor.template.demo.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenvitor.template.demo.ad.AdActivity

abstract class PsBaseActivity : AdActivity() {

    protected lateinit var picture: String

    /**
     * A missing extra becomes an empty string. The method then finishes the activity and returns
     * true, so the caller should stop setting up.
     */
    protected fun loadPictureFromIntent(): Boolean {
        picture = intent.getStringExtra("Picture").orEmpty()
        if (picture.isEmpty()) {
            finish()
            return true
        }
        return false
    }

    /**
     * The dialog is dismissed before either callback runs; fail is a no-op by default.
     */
    protected fun loadPictureBitmap(success: (Bitmap) -> Unit, fail: () -> Unit = {}) {
        showNonCancelableLoading()
        Glide.with(mContext).asBitmap().load(picture).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                dismissPersistentDialog()
                success(bitmap)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                dismissPersistentDialog()
                fail()
            }

            // Nothing to release here, because the bitmap is handed to success and not kept by
            // this target.
            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
    }

    /**
     * Uses the same "Picture" key that loadPictureFromIntent reads.
     */
    protected fun buildResultIntent(picture: String): Intent {
        val intent = Intent()
        intent.putExtra("Picture", picture)
        return intent
    }
}
