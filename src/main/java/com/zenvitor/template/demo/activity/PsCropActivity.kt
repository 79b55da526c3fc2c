/*
 * Lets the user crop a picture passed in through the intent and returns the cropped result to the
 * caller. init wires up the top bar, the picture loading and the ratio radio group. The bitmap is
 * sized to the frame only after that frame has been laid out. Confirming saves the crop on a
 * worker thread, then returns RESULT_OK with the saved picture and finishes.
 */
package com.zenvitor.template.demo.activity

import android.app.Activity
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import com.zenvitor.template.demo.App
import com.zenvitor.template.demo.databinding.ActivityPsCropBinding
import com.zenvitor.template.demo.util.ImageUtils
import com.yiganza.enozhhu.hagjan.R
import kotlin.concurrent.thread

class PsCropActivity
    : PsBaseActivity() {
    private lateinit var binding: ActivityPsCropBinding

    override fun createContentView(): View {
        binding = ActivityPsCropBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun init() {
        // When loadPictureFromIntent returns true, the rest of setup is skipped, so no buttons,
        // bitmap or ratio listener are set up.
        if (loadPictureFromIntent()) {
            return
        }

        binding.topBar.setTitle("裁剪")
        binding.topBar.addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image)
            .setOnClickListener {
                onCancelClick(it)
            }
        binding.topBar.addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image)
            .setOnClickListener {
                onSureClick(it)
            }
        // The first lambda receives the decoded bitmap; the second runs when loading fails and
        // shows an error tip.
        loadPictureBitmap({
            setCropBitmap(it)
        }, {
            showErrorTip("图片错误")
        })

        binding.cropRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            onCropRatioChanged(group, checkedId)
        }
    }

    private fun cropImage() {
        showNonCancelableLoading()
        // Saving runs off the UI thread, and the non-cancelable loading dialog stays up until the
        // posted UI block dismisses it, so the screen can't be left mid-save.
        thread {
            val picture = ImageUtils.saveJpgAndScan(
                mContext,
                binding.cropImage.croppedImage,
                App.getInstance().tempCachePath
            )
            runOnUiThread {
                dismissPersistentDialog()
                setResult(Activity.RESULT_OK, buildResultIntent(picture))
                finish()
            }
        }
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun onSureClick(view: View) {
        cropImage()
    }

    private fun onCropRatioChanged(group: RadioGroup?, checkedId: Int) {
        // rb_crop1 frees the crop box, and every other option locks it to a width:height ratio,
        // for example 10:10 for a square. An unmatched id leaves the current setting as it is.
        when (checkedId) {
            R.id.rb_crop1 -> {
                binding.cropImage.setFixedAspectRatio(false)
            }
            R.id.rb_crop2 -> {
                binding.cropImage.setFixedAspectRatio(true)
                binding.cropImage.setAspectRatio(10, 10)
            }
            R.id.rb_crop3 -> {
                binding.cropImage.setFixedAspectRatio(true)
                binding.cropImage.setAspectRatio(4, 3)
            }
            R.id.rb_crop4 -> {
                binding.cropImage.setFixedAspectRatio(true)
                binding.cropImage.setAspectRatio(4, 5)
            }
            R.id.rb_crop5 -> {
                binding.cropImage.setFixedAspectRatio(true)
                binding.cropImage.setAspectRatio(3, 2)
            }
            R.id.rb_crop6 -> {
                binding.cropImage.setFixedAspectRatio(true)
                binding.cropImage.setAspectRatio(2, 1)
            }
        }
    }

    private fun setCropBitmap(bitmap: Bitmap) {
        // Posting defers sizing until flPicture has been laid out, so its width and height are
        // real values when they are read.
        binding.flPicture.post {
            applyBitmapLayout(bitmap)
        }
    }

    private fun applyBitmapLayout(resource: Bitmap) {
        val bitmapLayoutParams = binding.cropImage.layoutParams

        //图片宽高比
        if (resource.width.toFloat() / resource.height > binding.flPicture.width.toFloat() / binding.flPicture.height) {
            bitmapLayoutParams.width = binding.flPicture.width
            bitmapLayoutParams.height =
                (binding.flPicture.width / (resource.width.toFloat() / resource.height)).toInt()
        } else {
            bitmapLayoutParams.width =
                ((resource.width.toFloat() / resource.height) * binding.flPicture.height).toInt()
            bitmapLayoutParams.height = binding.flPicture.height
        }
        binding.cropImage.layoutParams = bitmapLayoutParams
        binding.cropImage.setImageBitmap(resource)
    }
}
