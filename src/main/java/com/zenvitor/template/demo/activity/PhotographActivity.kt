/*
 * Shows a camera preview through Camera2HelperFace and lets the user either shoot a photo or pick
 * one from the gallery; both paths end in processImage. processImage shrinks large files on a
 * worker thread, sends the image to BodySegmenter, saves the returned base64 bitmap as a PNG and
 * opens EditActivity with the received IdPhotoModel and that PNG path. A three-column grid of pose
 * reference images, three per woman, man or child category, can overlay the preview.
 * Face-detection callbacks feed faceState, which gates the shutter, while flashOn and
 * flashAvailable track the torch alongside the helper. The lateinit fields are assigned in init.
 */
package com.zenvitor.template.demo.activity

import android.Manifest
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.MediaPickerResult
import com.doris.media.picker.result.contract.MediaPickerContract
import com.doris.media.picker.utils.permission.PermissionHelper
import com.zenvitor.template.demo.App
import com.zenvitor.template.demo.ad.AdActivity
import com.zenvitor.template.demo.adapter.BaseCheckPositionAdapter
import com.zenvitor.template.demo.databinding.ActivityPhotographBinding
import com.zenvitor.template.demo.entity.IdPhotoModel
import com.zenvitor.template.demo.util.FileUtils
import com.zenvitor.template.demo.util.ImageUtils
import com.zenvitor.template.demo.util.NetworkAndColorUtils
import com.zenvitor.template.demo.util.bodyseg.SegmentCallback
import com.zenvitor.template.demo.util.bodyseg.BodySegmenter
import com.zenvitor.template.demo.util.getLastClickTime
import com.zenvitor.template.demo.util.setLastClickTime
import com.zenvitor.template.demo.view.camera2.Camera2HelperFace
import com.yiganza.enozhhu.hagjan.R
import org.jetbrains.anko.startActivity
import java.io.File
import kotlin.concurrent.thread

/**
 * 拍照页面
 */
class PhotographActivity : AdActivity(), Camera2HelperFace.FaceDetectListener,
    Camera2HelperFace.SavePictureListner {
    /**
     * Read from the "is_appearance" extra; when true, cl1 and imgShape are hidden and cltAp is
     * shown instead.
     */
    private var isAppearance: Boolean = false
    /**
     * Only the value 0 blocks the shutter in photographBtnClick; onFaceDetect overwrites it on
     * every callback.
     */
    private var faceState :Int = 0//人脸检测状态，0 表示未检测到人脸
    /**
     * Holds the state last passed to mCamera2HelperFace.flash and decides which flash icon is
     * shown.
     */
    private var flashOn :Boolean = false
    /**
     * Re-read from isflash on every flash click and camera switch, so it is never trusted across a
     * camera change.
     */
    private var flashAvailable :Boolean = false
    private lateinit var mIdPhotoModel: IdPhotoModel
    private lateinit var mCamera2HelperFace : Camera2HelperFace
    private lateinit var mBinding: ActivityPhotographBinding
    private lateinit var mPickerMedia: ActivityResultLauncher<MediaPickerParameter>
    /**
     * Items are mipmap resource ids, which are bound directly as images and also used to find the
     * checked row.
     */
    private lateinit var positionAdapter: BaseCheckPositionAdapter<Int,BaseViewHolder>


    override fun shouldFitStatusBar(): Boolean {
        return false
    }

    override fun createContentView(): View {
        mBinding = ActivityPhotographBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        // Without the model extra the activity closes at once and none of the remaining setup
        // runs.
        val model = intent.getParcelableExtra<IdPhotoModel>("IdPhotoModel")
        if(model == null) {
            finish()
            return
        }
        mIdPhotoModel = model
        isAppearance = intent.getBooleanExtra("is_appearance",false)

        val qibSwitch = mBinding.qibSwitch

        qibSwitch.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Clicks less than 200 ms after the last recorded one are ignored unless the view
                // is Checkable; for example, a second tap 150 ms later does nothing.
                if (currentTimeMillis - getLastClickTime(qibSwitch) > 200 || qibSwitch is Checkable) {
                    setLastClickTime(qibSwitch, currentTimeMillis)
                    mCamera2HelperFace.exchangeCamera()
                    // Flash support is read after exchangeCamera, so it describes the camera now in
                    // use; without a flash the torch is switched off in the helper too.
                    flashAvailable = mCamera2HelperFace.isflash()
                    if(!flashAvailable) {
                        setFlashOn(false)
                        mCamera2HelperFace.flash(false)
                        mBinding.qibFlash.setImageResource(R.mipmap.ic_photograph_flash_f)
                    }
                }
            }
        })
        mBinding.qibBack.setOnClickListener(){
            finish()
        }

        mBinding.cltip.setOnClickListener(){
            mBinding.cltip.visibility = View.GONE
        }

        mBinding.qibTip.setOnClickListener(){
            mBinding.cltip.visibility = View.VISIBLE
        }

        // When the current camera has no flash, the state is forced to off instead of toggling, so
        // the icon cannot show a torch that is not there.
        mBinding.qibFlash.setOnClickListener(){
            flashAvailable = mCamera2HelperFace.isflash()
            if(!flashAvailable) {
                flashOn = false
            } else {
                // This assigns the negation of flashOn, flipping it on each click.
                flashOn =! flashOn
            }
            mCamera2HelperFace.flash(flashOn)
            if (flashOn) {
                mBinding.qibFlash.setImageResource(R.mipmap.ic_photograph_flash_o)
            } else {
                mBinding.qibFlash.setImageResource(R.mipmap.ic_photograph_flash_f)
            }
        }

        // registerForActivityResult must be called before the activity reaches STARTED; a
        // cancelled pick (isPicker false) is ignored.
        mPickerMedia =
            registerForActivityResult(MediaPickerContract()) { result: MediaPickerResult ->
                if (result.isPicker) {
                    processImage(result.firstPath)
                }
            }


        val autoFitTextureView = mBinding.autoFitTextureView

        // The helper renders into the texture view and reports back through the two listener
        // interfaces this activity implements.
        mCamera2HelperFace = Camera2HelperFace(this,autoFitTextureView)
        mCamera2HelperFace.setFaceDetectListener(this)
        mCamera2HelperFace.setSavePictureListner(this)
        if (isAppearance) {
            mBinding.cl1.visibility = View.GONE
            mBinding.imgShape.visibility = View.GONE
            mBinding.cltAp.visibility = View.VISIBLE
        } else {
            mBinding.cltAp.visibility = View.GONE
            mBinding.cl1.visibility = View.VISIBLE
            mBinding.imgShape.visibility = View.VISIBLE
        }
        initRecyclerView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The camera is released before its worker thread, so the thread is still there while the
        // camera shuts down.
        mCamera2HelperFace.releaseCamera()
        mCamera2HelperFace.releaseThread()
    }

    override fun onFaceDetect(result: Boolean,faceCount:Int) {
        // With a detection result the face count is stored; otherwise the value 1 is stored.
        faceState = if(result) faceCount else 1
    }

    /**
     * The helper reports the saved file's path, which then follows the same processing path as a
     * gallery pick.
     */
    override fun onSavePictureSuccess(path: String) {
        processImage(path)
    }

    override fun onSavePictureFail() {
        showErrorTip("拍摄异常！")
    }

    fun setFlashOn(flashOn: Boolean) {
        this.flashOn = flashOn
    }

    /**
     * Dispatches on the identity of the clicked view; a view matching no branch does nothing.
     */
    fun photographBtnClick(v: View) {
        if (v == mBinding.qibPosition) {
            if (mBinding.cltPosition.visibility == View.VISIBLE) {
                mBinding.cltPosition.visibility = View.GONE
            } else {
                mBinding.cltPosition.visibility = View.VISIBLE
            }
        } else if (v == mBinding.qibAblum || v == mBinding.qibPicter) {
            mBinding.cltPosition.visibility = View.GONE
            mPickerMedia.launch(MediaPickerParameter())
        } else if (v == mBinding.qibPhotograph1 || v == mBinding.qibPhotograph) {
            // takePic only runs inside onGranted, so nothing is captured until
            // MANAGE_EXTERNAL_STORAGE is granted and a face state other than 0 has been reported.
            PermissionHelper.requestPermission(this,"用于保存拍摄的证件照。",
            object : PermissionHelper.PermissionGrantListener{
                override fun onGranted() {
                    if(faceState==0){
                        showErrorTip("未检测到人脸，请保持正脸看向镜头")
                    } else {
                        mCamera2HelperFace.takePic() //拍照
                    }
                }
            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        } else if (v == mBinding.qtvWoman) {
            // The three category branches differ only in which label is opaque, which underline is
            // visible and which list index is loaded.
            mBinding.qtvWoman.alpha = 1f  //女
            mBinding.qtvMan.alpha = 0.5f
            mBinding.qtvChild.alpha = 0.5f
            mBinding.vLineWoman.visibility = View.VISIBLE
            mBinding.vLineMan.visibility = View.INVISIBLE
            mBinding.vLineChild.visibility = View.INVISIBLE
            loadPositionImages(0)
        } else if (v == mBinding.qtvMan) {
            mBinding.qtvWoman.alpha = 0.5f //男
            mBinding.qtvMan.alpha = 1f
            mBinding.qtvChild.alpha = 0.5f
            mBinding.vLineWoman.visibility = View.INVISIBLE
            mBinding.vLineChild.visibility = View.INVISIBLE
            mBinding.vLineMan.visibility = View.VISIBLE
            loadPositionImages(1)
        } else if (v == mBinding.qtvChild) {
            mBinding.qtvWoman.alpha = 0.5f //小孩
            mBinding.qtvMan.alpha = 0.5f
            mBinding.qtvChild.alpha = 1f
            mBinding.vLineWoman.visibility = View.INVISIBLE
            mBinding.vLineMan.visibility = View.INVISIBLE
            mBinding.vLineChild.visibility = View.VISIBLE
            loadPositionImages(2)
        } else if (v == mBinding.autoFitTextureView) {
            // Tapping the preview closes the pose panel.
            mBinding.cltPosition.visibility = View.GONE
        }
    }

    private fun processImage(picturePath: String) {
        // The network check comes before stopPreview, so when offline the preview keeps running
        // and the user can simply retry.
        if(!NetworkAndColorUtils.isNetworkConnected(this)) {
            Toast.makeText(this, "网络不可用，请连接网络~", Toast.LENGTH_SHORT).show()
            return
        }
        mCamera2HelperFace.stopPreview()
        val activity = this
        showNonCancelableLoading("处理中，请稍等...");
        // File size checks, compression, segmentation and PNG decoding all run on this background
        // thread; only dialog and navigation work is posted back to the UI thread.
        thread {
            var imagePath = picturePath
            val fileSize = FileUtils.getFileSize(File(imagePath))
            // The threshold is 1.5 × 1024 × 1024 = 1,572,864 bytes.
            val compressFlag = 1.5 * 1024 * 1024
            // 当文件大于1.5M, 进行压缩
            if (fileSize >= compressFlag) {
                // 文件压缩
                val compressFileName = FileUtils.createFileName()
                // The compressed copy goes to the app's temp cache under a freshly generated name,
                // and the picked or captured file is left untouched.
                val generateOutputPath = App.getInstance().tempCachePath + "/" + compressFileName + ".jpg"
                // Quality falls out of the size ratio: for a 3 MB file, 1.5 * 100 / 3 = 50; for
                // 6 MB it is 25. A file right at the threshold gives 100.
                val percent = compressFlag * 100.0 / fileSize.toInt()
                // 格式为jpg
                ImageUtils.scaleAndSaveImage(picturePath, 1.0f, Bitmap.CompressFormat.JPEG, percent.toInt(),  generateOutputPath)
                // From here on the compressed copy is what gets segmented.
                imagePath = generateOutputPath
            }
            // Both callbacks dismiss the persistent loading dialog shown above, so each outcome
            // must reach exactly one of them.
            BodySegmenter.segment(object : SegmentCallback {
                override fun onError(msg: String?) {
                    Log.i("aaa", "name " + Thread.currentThread().name)
                    activity.runOnUiThread {
                        activity.dismissPersistentDialog()
                        activity.showErrorTip("人像获取失败，请稍后重试~")
                        // The preview stopped before processing is restarted, so the user can
                        // shoot again after a failure.
                        mCamera2HelperFace.startPreview()
                    }
                }

                override fun onSuccess(result: String) {
                    // The base64 result is decoded and written as a PNG on the callback thread,
                    // before the switch to the UI thread.
                    val path = ImageUtils.savePngAndScan(activity.mContext, ImageUtils.base64ToBitmap(result), App.getInstance().tempCachePath);
                    activity.runOnUiThread {
                        activity.dismissPersistentDialog()
                        // The activity finishes after launching the editor, so going back from
                        // EditActivity skips this camera screen.
                        startActivity<EditActivity>("IdPhotoModel" to mIdPhotoModel, "path" to path)
                        activity.finish()
                    }
                }
            }, imagePath)
        }
    }

    /**
     * 初始化人员位置图片列表
     */
    private fun initRecyclerView() {
        positionAdapter = object : BaseCheckPositionAdapter<Int, BaseViewHolder>(R.layout.item_position){
            override fun convert(holder: BaseViewHolder, item: Int){
                // The border is visible only on the checked row; getItemPosition looks the row up
                // by its resource-id value.
                holder.setGone(R.id.iv_border_img, checkedPosition != getItemPosition(item))
                holder.setImageResource(R.id.iv_item, item)
            }

            init {
                // -1 means that no pose is checked when the adapter is created.
                checkedPosition = -1
            }
        }

        positionAdapter.setOnItemClickListener{_, _, position ->
            if (positionAdapter.selectPosition(position)){
                mBinding.imgPosition.visibility = View.VISIBLE
                mBinding.imgPosition.setImageResource(positionAdapter.getItem(position))
            }
        }

        mBinding.recyclerWoman.layoutManager =
            GridLayoutManager(this, 3)
        mBinding.recyclerWoman.adapter = positionAdapter
        // The woman category (0) is shown first, which matches the list the layout initially
        // presents.
        loadPositionImages(0)

    }

    /**
     * 加载人员位置图片列表
     */
    private fun loadPositionImages(id: Int) {
        val list: ArrayList<Int> = ArrayList<Int>()
        val imgPaths: String
        // The category picks a name pattern: id 1 gives img_m0, img_m1 and img_m2, and any id
        // other than 0 or 1 falls back to the child pattern.
        when (id) {
            0 -> imgPaths = "img_wm%d"
            1 -> imgPaths = "img_m%d"
            else -> imgPaths = "img_c%d"
        }
        for (i in 0..2) {
            val thisImgName = String.format(imgPaths, i)
            // getIdentifier returns 0 when no mipmap of that name exists, and that 0 is added to
            // the list unchanged.
            list.add(resources.getIdentifier(thisImgName, "mipmap", packageName))
        }
        // The selection is cleared before the list is swapped, so a checked index from the
        // previous category is not carried over.
        positionAdapter.selectPosition(-1)
        positionAdapter.setNewInstance(list)
    }
}
