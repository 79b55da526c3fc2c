/*
 * Scales a picture to a user-set percentage and saves it as a new JPG. start passes the path under
 * the Picture extra; init shows the image and its file size and keeps the percentage label in step
 * with the seek bar. The top bar's right button runs compressImage on a worker thread, which
 * saves, refreshes media and then finishes the screen on the UI thread.
 */
package com.zenvitor.template.demo.activity

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import com.bumptech.glide.Glide
import com.doris.media.picker.utils.MediaUtils
import com.zenvitor.template.demo.App
import com.zenvitor.template.demo.ad.AdActivity
import com.zenvitor.template.demo.databinding.ActivityFunCompressImageBinding
import com.zenvitor.template.demo.util.FileUtils
import com.zenvitor.template.demo.util.ImageUtils
import com.yiganza.enozhhu.hagjan.R
import java.io.File
import kotlin.concurrent.thread
import org.jetbrains.anko.startActivity

class CompressImageActivity : AdActivity() {
    private lateinit var binding: ActivityFunCompressImageBinding
    /**
     * Never reassigned here; it goes to scaleAndSaveImage with quality 90, matching the .jpg
     * extension.
     */
    private var format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    lateinit var filePath:String
    override fun createContentView(): View {
        binding = ActivityFunCompressImageBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun init() {
        binding.topBar.setTitle("")
        binding.topBar.addRightTextButton("", R.id.top_bar_right_text).setOnClickListener {
            compressImage()
        }
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }

        filePath = intent.getStringExtra("Picture") ?: ""
        if (filePath.isEmpty()) {
            finish()
            return
        }
        binding.sbProportion.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Adds 10 so the label matches the ratio compressImage uses: progress 40 reads
                // 50%.
                binding.tvProportion.text = (progress + 10).toString() + "%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        Glide.with(mContext).load(filePath).into(binding.showImg)
        binding.tvsize.text = "当前文件大小：${FileUtils.getFileSize(File(filePath))}"
    }

    private fun compressImage() {
        showLoading("")
        thread {
            // Same offset as the label, as a fraction: progress 0 gives 0.1, progress 40 gives
            // 0.5.
            val proportion = (binding.sbProportion.progress + 10) / 100f
            val targetPath =
                App.getInstance().imagePath + "/" + FileUtils.getTimeFileName() + ".jpg"
            ImageUtils.scaleAndSaveImage(filePath, proportion, format, 90, targetPath)
            MediaUtils.refreshMedia(this, targetPath)
            runOnUiThread { onCompressDone() }
        }
    }

    private fun onCompressDone() {
        hideLoading()
        Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show()
        finish()
    }

    companion object {
        fun start(context: Context, photoPath: String) {
            context.startActivity<CompressImageActivity>("Picture" to photoPath)
        }
    }
}
