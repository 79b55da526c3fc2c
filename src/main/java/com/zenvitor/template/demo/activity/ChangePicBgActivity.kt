/*
 * Puts a cut-out subject onto a chosen background colour and saves the result. init reads the
 * picture path, builds the top bar and colour grid, then loadPicture sends the file to
 * BodySegmenter on a worker thread and shows the decoded base64 result in showImage. imageReady,
 * set only on success, gates saving. Saving renders contentLayout to a JPG, records the current
 * colorModel in a PhotoEntity, posts an event tagged 10000 and opens SavePhotoActivity in
 * modify-background mode.
 */
package com.zenvitor.template.demo.activity

import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.zenvitor.template.demo.App
import com.zenvitor.template.demo.ad.AdActivity
import com.zenvitor.template.demo.adapter.BgColorAdapter
import com.zenvitor.template.demo.databinding.ActivityChangePicBgBinding
import com.zenvitor.template.demo.entity.ColorModel
import com.zenvitor.template.demo.entity.PhotoEntity
import com.zenvitor.template.demo.entity.SavePhotoModel
import com.zenvitor.template.demo.entity.event.EventBusBean
import com.zenvitor.template.demo.util.DateFormatter
import com.zenvitor.template.demo.util.ImageUtils
import com.zenvitor.template.demo.util.NetworkAndColorUtils
import com.zenvitor.template.demo.util.bodyseg.BodySegmenter
import com.zenvitor.template.demo.util.bodyseg.SegmentCallback
import com.zenvitor.template.demo.view.ImageTouchListener
import com.yiganza.enozhhu.hagjan.R
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChangePicBgActivity : AdActivity(), View.OnClickListener {
    private lateinit var binding: ActivityChangePicBgBinding
    /**
     * Stays false until segmentation succeeds, so taps on the save button do nothing before a
     * cut-out image exists.
     */
    private var imageReady: Boolean = false
    private lateinit var colorModel: ColorModel
    /**
     * Path of the segmented PNG written to the temp cache in onSuccess.
     */
    private var savedPath: String? = null

    override fun createContentView(): View {
        binding = ActivityChangePicBgBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    /**
     * An event tagged 10001 closes this screen; any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doEvent(event: EventBusBean) {
        if (event.tag == 10001) {
            finish()
        }
    }

    override fun init() {
        // A missing or empty Picture extra finishes the activity before any view is set up or
        // segmentation is requested.
        val path = intent.getStringExtra("Picture") ?: ""
        if (path.isEmpty()) {
            finish()
            return
        }
        binding.topBar.setTitle("")
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        val rightButton = binding.topBar.addRightTextButton("", R.id.top_bar_right_image)
        rightButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        rightButton.setOnClickListener {
            if (!imageReady) {
                return@setOnClickListener
            }
            showNonCancelableLoading("")
            thread {
                // 保存
                val bitmap = ImageUtils.viewToBitmap(binding.contentLayout)
                val savePath = ImageUtils.saveJpgAndScan(this, bitmap, App.getInstance().photoCachePath)
                val photo = PhotoEntity()
                photo.filePath = savePath

                photo.name = ""
                // Only the first colour is stored as bgColor even for multi-colour entries; their
                // drawable is kept through bgColorResId.
                photo.bgColor = colorModel.colorAry[0]
                photo.bgColorResId = colorModel.resId
                photo.bgColorDesc = colorModel.colorName
                photo.time = DateFormatter.now()
                EventBus.getDefault().post(EventBusBean(10000))

                with(SavePhotoActivity) {
                    launch(this@ChangePicBgActivity, SavePhotoModel(savePath, photo).apply { saveType = SavePhotoModel.TYPE_MODIFY_BG })
                }
                runOnUiThread {
                    hideLoading()
                }
            }
        }

        // Holding the review button hides the background view, and releasing or cancelling shows
        // it again; returning true consumes every touch.
        binding.reviewButton.setOnTouchListener { _, event ->
            binding.bgImageView.visibility = if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) View.VISIBLE else View.GONE
            true
        }

        initColorList()
        loadPicture(path)
    }

    private fun initColorList() {
        val bgColorAdapter: BgColorAdapter = BgColorAdapter()
        binding.bgImageList.layoutManager = GridLayoutManager(this, 6)
        binding.bgImageList.adapter = bgColorAdapter
        // The background changes only when selectPosition returns true for the tapped position.
        bgColorAdapter.setOnItemClickListener { _, _, position ->
            if (bgColorAdapter.selectPosition(position)) {
                val model = bgColorAdapter.getItem(position)
                colorModel = model
                updateBackground(model)
            }
        }
        bgColorAdapter.setNewInstance(NetworkAndColorUtils.getDefaultColors())
        // Position 0 is preselected so colorModel is set and a background is painted before the
        // user picks one; the save handler reads colorModel.
        bgColorAdapter.selectPosition(0)
        colorModel = bgColorAdapter.getItem(0)
        updateBackground(colorModel)
    }

    private fun updateBackground(colorModel: ColorModel) {
        // Entries with two or more colours are drawn from resId, while a single-colour entry is
        // painted with colorAry[0].
        if (colorModel.colorAry.size > 1) {
            binding.bgImageView.setBackgroundResource(colorModel.resId)
        } else {
            binding.bgImageView.setBackgroundColor(colorModel.colorAry[0])
        }
    }

    /**
     * 请求抠图
     */
    private fun loadPicture(filePath: String) {
        // Without a connection a toast is shown and the screen closes before any loading dialog or
        // worker thread starts.
        val isNetworkAvailable = NetworkAndColorUtils.isNetworkConnected(this)
        if (!isNetworkAvailable) {
            Toast.makeText(this, "网络不可用，请连接网络~", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        showNonCancelableLoading("处理中，请稍等...")
        thread {
            BodySegmenter.segment(object : SegmentCallback {
                override fun onSuccess(result: String) {
                    val bitmap = ImageUtils.base64ToBitmap(result)
                    imageReady = true
                    savedPath = ImageUtils.savePngToDir(mContext, ImageUtils.base64ToBitmap(result), App.getInstance().tempCachePath)
                    runOnUiThread {
                        binding.showImage.setImageBitmap(bitmap)
                        // Centring is posted to showImage so it runs after the new bitmap has been
                        // laid out.
                        ImageTouchListener(binding.showImage).let { binding.showImage.post(it::inParentCentre) }
                        hideLoading()
                    }
                }

                // On failure the dialog is dismissed, the message shown and the screen closed,
                // with imageReady left false.
                override fun onError(msg: String?) {
                    runOnUiThread {
                        hideLoading()
                        showErrorTip(msg)
                        finish()
                    }
                }
            }, filePath)
        }
    }

    override fun onClick(view: View?) {
        if (!imageReady) {
            return
        }
    }
}
