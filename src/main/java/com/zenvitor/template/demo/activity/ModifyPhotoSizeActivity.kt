/*
 * Lets the user pick a photo, previews it at full resolution and collects a target width and
 * height in pixels, either typed in or filled from a preset in a horizontal list. The preset list
 * is loaded from IdPhotoDao on a background thread, with a blank custom entry put in front. Saving
 * checks both numbers against each other's rules and against the original dimensions read in
 * showImage, then passes the path and size to SavePhotoActivity. Picking goes through
 * pickerLauncher, which ThrottledClickListener launches with request code 1, the only code
 * onPickResult accepts.
 */
package com.zenvitor.template.demo.activity

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.MediaPickerResult
import com.doris.media.picker.result.contract.MediaPickerContract
import com.zenvitor.template.demo.ad.AdActivity
import com.zenvitor.template.demo.adapter.SizeTypeAdapter
import com.zenvitor.template.demo.databinding.ActivityModifyPhotoSizeBinding
import com.zenvitor.template.demo.entity.IdPhotoModel
import com.zenvitor.template.demo.entity.SavePhotoModel
import com.zenvitor.template.demo.entity.event.EventBusBean
import com.zenvitor.template.demo.util.FileUtils
import com.zenvitor.template.demo.util.ImageUtils
import com.zenvitor.template.demo.util.IdPhotoDao

import java.io.File

import kotlin.concurrent.thread

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class ModifyPhotoSizeActivity : AdActivity(){


    /**
     * Path of the chosen picture; it stays empty until onPickResult sets it and is passed
     * unchanged to SavePhotoActivity.
     */
    private var picturePath: String=""

    private lateinit var binding: ActivityModifyPhotoSizeBinding

    /**
     * Internal so that ThrottledClickListener can launch the picker.
     */
    internal lateinit var pickerLauncher: ActivityResultLauncher<MediaPickerParameter>

    private lateinit var adapter: SizeTypeAdapter

    /**
     * Original pixel dimensions, read as [0] width and [1] height; saveSize skips a bound when the
     * array is too short to hold it.
     */
    private lateinit var imageSize: IntArray

    /**
     * Checks in order: width present and positive, height present and positive, then each no
     * larger than the original. The first failure shows a toast and returns. For example, with a
     * 600 x 800 original, entering 700 for the width stops at the width bound.
     */
    private fun saveSize(){


        val etWidth=binding.etWidth.text.toString()
        val etHeight=binding.etHeight.text.toString()

        if(etWidth.isEmpty()){
            Toast.makeText(this,"请输入宽度",Toast.LENGTH_SHORT).show()
            return
        }else{
            val iw=etWidth.toInt()
            if(iw<=0){
                Toast.makeText(this,"请输入宽度",Toast.LENGTH_SHORT).show()
                return
            }
        }

        if(etHeight.isEmpty()){
            Toast.makeText(this,"请输入高度",Toast.LENGTH_SHORT).show()
            return
        }else{
            val ih=etHeight.toInt()
            if(ih<=0){
                Toast.makeText(this,"请输入高度",Toast.LENGTH_SHORT).show()
                return
            }
        }

        if(imageSize.isNotEmpty() && etWidth.toInt()>imageSize[0]){
            Toast.makeText(this,"宽度不要超过原图宽度",Toast.LENGTH_SHORT).show()
            return
        }

        if(imageSize.size>=2 && etHeight.toInt()>imageSize[1]){
            Toast.makeText(this,"高度不要超过原图高度",Toast.LENGTH_SHORT).show()
            return
        }

        SavePhotoActivity.launch(mContext,SavePhotoModel(picturePath,etWidth.toInt(),etHeight.toInt()))

    }

    /**
     * While the preset list is showing, back hides it and restores the save button and size
     * fields. Only when the list is not visible does back finish the activity.
     */
    private fun onBackClick(v:View){


        if(binding.rvType.visibility != View.VISIBLE){
            finish()
        }else{
            binding.rvType.visibility = View.GONE
            binding.ivSave.visibility = View.VISIBLE
            binding.whLayout.visibility = View.VISIBLE
        }
    }

    private fun onSaveClick(v:View){
        saveSize()
    }

    /**
     * A result with another request code, or one where nothing was picked, is ignored and the
     * previous picture stays.
     */
    private fun onPickResult(result: MediaPickerResult){
        if (result.isPicker && result.requestCode == 1) {
            picturePath = result.firstPath
            binding.ivAddImg.visibility=View.GONE
            binding.showImg.visibility=View.VISIBLE
            showImage()
        }
    }

    /**
     * Position 0 is the custom entry that setupTypeData inserts, so it clears both fields and
     * shows pixel hints. Other positions copy the preset's electronicWidth and electronicHeight
     * into the fields, which fires the text watchers and updates the target label.
     */
    private fun onTypeSelected(adapter: BaseQuickAdapter<*, *>,v:View,p:Int){
        binding.rvType.visibility=View.GONE
        binding.ivSave.visibility=View.VISIBLE
        binding.whLayout.visibility=View.VISIBLE
        if(p==0){
            binding.etWidth.hint="宽度px"
            binding.etHeight.hint="高度px"
            binding.etWidth.setText("")
            binding.etHeight.setText("")
        }else {
            binding.etWidth.setText(
                this.adapter.getItem(p).electronicWidth.toString()
            )
            binding.etHeight.setText(
                this.adapter.getItem(p).electronicHeight.toString()
            )
        }
    }
    @SuppressLint("SetTextI18n")
    private fun showImage(){
        // The original size, so the preview is not downscaled to the view.
        Glide.with(mContext).load(picturePath).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(binding.showImg)
        // These dimensions feed both the info line below and the bounds that saveSize checks.
        imageSize=ImageUtils.getImageSize(picturePath)
        val photoFile=File(picturePath)
        binding.tvImageInfo.text="原图格式："+FileUtils.getFileFormat(photoFile)+"   像素："+imageSize[0]+" x "+imageSize[1]+"   文件大小："+FileUtils.getFileSize(photoFile)

        // Each watcher rebuilds the "width x height" label from its own field's new text and the
        // other field's current text.
        binding.etWidth.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, p0: Int, p1: Int, p2: Int) {}
            override fun onTextChanged(s: CharSequence?, p0: Int, p1: Int, p2: Int) {
                binding.tvTargetInch.text=s.toString()+" x "+binding.etHeight.text.toString()
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        binding.etHeight.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, p0: Int, p1: Int, p2: Int) {}
            override fun onTextChanged(s: CharSequence?, p0: Int, p1: Int, p2: Int) {
                binding.tvTargetInch.text=binding.etWidth.text.toString()+" x "+s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}

        })


    }

    /**
     * The DAO query runs off the main thread. The returned list is changed and handed to the
     * adapter only on the UI thread.
     */
    private fun setupTypeData(){
        thread {
            val data=IdPhotoDao.queryIdPhotosByType("寸照")
            runOnUiThread {
                val ip=IdPhotoModel()
                ip.typeName="自定义"
                // Index 0 is kept for the custom entry, which matches the p == 0 branch in
                // onTypeSelected.
                data.add(0,ip)
                adapter.setList(data)
            }
        }
    }

    companion object{

        fun start(context: Context){
            context.startActivity<ModifyPhotoSizeActivity>()
        }

    }

    override fun createContentView(): View {
        binding=ActivityModifyPhotoSizeBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    /**
     * Runs on the main thread. An EventBusBean tagged 10001 finishes this activity, and any other
     * tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doEvent(event: EventBusBean) {
        if (event.tag == 10001) {
            finish()
        }
    }

    override fun init() {

        binding.topBar.setTitle("修改图片")
        binding.topBar
            .addLeftBackImageButton()
            .setOnClickListener(this::onBackClick)

        showImage()

        binding.ivSave.setOnClickListener(this::onSaveClick)


        // Both the empty placeholder and the preview open the picker, each throttled to one launch
        // per 200 ms.
        binding.ivAddImg.setOnClickListener(
            ThrottledClickListener(
                target = binding.ivAddImg,
                intervalMillis = 200L,
                activity = this
            )
        )
        binding.showImg.setOnClickListener(
            ThrottledClickListener(
                target = binding.showImg,
                intervalMillis = 200L,
                activity = this
            )
        )


        pickerLauncher = registerForActivityResult(MediaPickerContract()) { result ->
            onPickResult(result)
        }


        // The adapter is attached before setupTypeData runs, so the list can be filled as soon as
        // the query returns.
        adapter= SizeTypeAdapter()
        binding.rvType.layoutManager=LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false)
        binding.rvType.adapter=adapter
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, v: View, p: Int ->
            onTypeSelected(
                adapter = adapter,
                v = v,
                p = p
            )
        }

        setupTypeData()

    }

}
