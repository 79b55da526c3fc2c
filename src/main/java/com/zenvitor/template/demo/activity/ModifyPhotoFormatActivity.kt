/*
 * Lets the user choose jpg or png as the target format for a photo passed by path, then hands off
 * to SavePhotoActivity. launch stores the path under "Picture". init reads it back and closes the
 * screen if it is missing; otherwise it shows a preview, the file info and a two-column format
 * grid. Tapping a grid item sets format. The top bar button compares format with the file's
 * extension and either shows a toast or starts SavePhotoActivity. An EventBus event tagged 10001
 * finishes this screen.
 */
package com.zenvitor.template.demo.activity

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvitor.template.demo.ad.AdActivity
import com.zenvitor.template.demo.adapter.PhotoFormatAdapter
import com.zenvitor.template.demo.databinding.ActivityModifyPhotoFormatBinding
import com.zenvitor.template.demo.entity.SavePhotoModel
import com.zenvitor.template.demo.entity.event.EventBusBean
import com.zenvitor.template.demo.util.FileUtils
import com.yiganza.enozhhu.hagjan.R
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * 图片格式转换
 */
class ModifyPhotoFormatActivity : AdActivity() {
    private var picturePath = "" //文件路径
    private lateinit var binding: ActivityModifyPhotoFormatBinding
    private lateinit var formatList: List<String>
    /**
     * Default before any tap: for a jpg source with no selection, convertAndSave shows the toast.
     */
    private var format: String = "jpg" //格式
    companion object {
        fun launch(context: Context, photoPath: String) {
            // The key "Picture" must match the getStringExtra call in init.
            context.startActivity<ModifyPhotoFormatActivity>("Picture" to photoPath)
        }
    }

    override fun createContentView(): View {
        binding = ActivityModifyPhotoFormatBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doEvent(event: EventBusBean) {
        if (event.tag==10001){
            finish()
        }
    }

    override fun init() {
        binding.topBar.setTitle("")
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val button: Button = binding.topBar.addRightTextButton("", R.id.top_bar_right_image)
        button.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        button.setOnClickListener { convertAndSave() }

        // A null extra becomes "", so a missing path and an empty path both close the screen.
        picturePath = intent.getStringExtra("Picture") ?: ""
        if (picturePath.isEmpty()) {
            finish()
            // finish() does not stop init, so without this return setupFormatList would load an
            // empty path.
            return
        }
        setupFormatList()
    }
    /**
     * 选择格式
     */
    @SuppressLint("")
    private fun setupFormatList() {
        Glide.with(mContext)
            .load(picturePath)
            .into(binding.showImg)
        val file = File(picturePath)
        binding.imageInfoText.text=""+FileUtils.getDisplayText(file)
        formatList = listOf("jpg", "png")
        val photoFormatAdapter: PhotoFormatAdapter = PhotoFormatAdapter(formatList)
        binding.photoFormatList.layoutManager = GridLayoutManager(mActivity, 2)
        binding.photoFormatList.adapter = photoFormatAdapter
        // selectPosition moves the highlight, and getItem returns the matching string; tapping
        // position 1 sets format to "png".
        photoFormatAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            photoFormatAdapter.selectPosition(position)
            format = photoFormatAdapter.getItem(position)
        }
    }
    /**
     * 转换并保存
     */
    private fun convertAndSave() {
        // The comparison ignores case, so a file with extension "PNG" and format "png" counts as
        // already converted.
        if (FileUtils.getFileExtension(File(picturePath)).equals(format, true)) {
            Toast.makeText(this, "格式与原图一致，不需要转换", Toast.LENGTH_SHORT).show()
            return
        }
        // Launches the save screen without finishing this one; it closes later through the 10001
        // event or the back button.
        SavePhotoActivity.launch(mContext, SavePhotoModel(picturePath, format));
    }
}
