/*
 * Shows a processed version of one picture and then saves it to the gallery. A caller starts it
 * through launch with a SavePhotoModel. init reads the source path and save type, and
 * dispatchSaveType runs the matching conversion on a worker thread, which fills bitmapSave and,
 * for format and DPI changes, writes a temporary file at convertPath. Tapping save asks for
 * storage permission and, once it is granted, reaches savePhoto through onAdClosed. savePhoto adds
 * a watermark for non-VIP users, writes the result, deletes the temporary or source file, posts an
 * EventBus event and closes the screen. The conversion has to finish first, because savePhoto
 * returns early while bitmapSave is unset.
 */
package com.zenvitor.template.demo.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.doris.media.picker.utils.MediaUtils
import com.doris.media.picker.utils.permission.PermissionHelper
import com.zenvitor.template.demo.App
import com.zenvitor.template.demo.ad.AdActivity
import com.zenvitor.template.demo.databinding.ActivitySavePhotoBinding
import com.zenvitor.template.demo.entity.SavePhotoModel
import com.zenvitor.template.demo.entity.event.EventBusBean
import com.zenvitor.template.demo.loginAndVip.ui.LoginIndexActivity
import com.zenvitor.template.demo.loginAndVip.ui.VipActivity
import com.zenvitor.template.demo.session.UserManager
import com.zenvitor.template.demo.util.FileUtils
import com.zenvitor.template.demo.util.ImageUtils
import com.yiganza.enozhhu.hagjan.R
import org.greenrobot.eventbus.EventBus
import kotlin.concurrent.thread

class SavePhotoActivity : AdActivity() {

    companion object {

        /**
         * Puts the model under the key "model", which init reads back with getSerializableExtra.
         */
        fun launch(context: Context, model: SavePhotoModel) {
            context.startActivity(
                Intent(context, SavePhotoActivity::class.java).putExtra("model", model)
            )
        }
    }

    private lateinit var binding: ActivitySavePhotoBinding

    private lateinit var photoModel: SavePhotoModel

    /**
     * The image savePhoto writes out. Only the conversion workers set it, so it stays
     * uninitialized when the picture is only shown through Glide or when decoding throws.
     */
    private lateinit var bitmapSave: Bitmap

    /**
     * Copied from the model in init. It picks the conversion in dispatchSaveType and also the
     * output and cleanup path in savePhoto.
     */
    private var saveType: Int = 0

    private var picturePath: String = ""

    /**
     * Temporary output of modifyDpi or modifyFormat in the cache folder. It stays empty for other
     * types and is deleted by the back button or after a format or DPI save.
     */
    private var convertPath: String = ""

    override fun createContentView(): View {
        binding = ActivitySavePhotoBinding.inflate(LayoutInflater.from(mContext))

        return binding.root
    }

    /**
     * The permission callback also calls this directly, so saving runs after an ad closes and
     * after permission is granted. Posting to the top bar defers savePhoto to the UI queue.
     */
    override fun onAdClosed() {
        super.onAdClosed()

        binding.topBar.post {
            savePhoto()
        }
    }

    override fun init() {
        binding.topBar.setTitle("")

        binding.topBar.addLeftBackImageButton().setOnClickListener {
            // Leaving the screen discards the converted temporary file, which is only needed until
            // saving.
            FileUtils.deleteFile(convertPath)
            finish()
        }

        photoModel = intent.getSerializableExtra("model") as SavePhotoModel

        saveType = photoModel.saveType

        picturePath = photoModel.photoPath

        // Without a source path there is nothing to convert, so the screen closes before any
        // listener or worker starts.
        if (picturePath.isEmpty()) {
            finish()
            return
        }

        setupListeners()

        dispatchSaveType()
    }

    private fun setupListeners() {
        binding.vipImage.apply {
            // Only non-VIP users see the upgrade badge; onResume refreshes it after they return
            // from the VIP screen.
            visibility = if (!UserManager.getInstance().isVip()) View.VISIBLE else View.GONE
            setOnClickListener { openVip() }
        }

        binding.saveButton.setOnClickListener {
            // Saving waits on storage permission, and only the granted callback continues the
            // flow.
            PermissionHelper.requestPermission(
                this,
                "用于保存照片到本地。",
                object : PermissionHelper.PermissionGrantListener {
                    override fun onGranted() {
                        onAdClosed()
                    }
                }, "android.permission.MANAGE_EXTERNAL_STORAGE"
            )
        }
    }

    private fun dispatchSaveType() {
        when (saveType) {
            SavePhotoModel.TYPE_MODIFY_PHOTO_SIZE -> modifySize()

            SavePhotoModel.TYPE_MODIFY_PHOTO_FORMAT -> modifyFormat()
            SavePhotoModel.TYPE_MODIFY_PHOTO_DPI -> modifyDpi()
            // These five types share one path that decodes the source file unchanged into
            // bitmapSave.
            SavePhotoModel.TYPE_ADD_WATERMARK, SavePhotoModel.TYPE_PHOTO_ROTATE, SavePhotoModel.TYPE_PHOTO_EDIT, SavePhotoModel.TYPE_MODIFY_CLOTHES, SavePhotoModel.TYPE_MODIFY_BG -> applyWatermark()
            else -> Glide.with(mContext).load(picturePath).into(binding.showImage)
        }
    }

    /**
     * Logged-in users go straight to the VIP screen; everyone else is sent to login first.
     */
    private fun openVip() {
        if (UserManager.getInstance().isLoggedIn()) {
            startActivity(Intent(this, VipActivity::class.java))
        } else {
            LoginIndexActivity.startFrom(this, true)
        }
    }

    /**
     * Decodes the source file into bitmapSave on a worker thread and shows it. The watermark
     * itself is drawn later by savePhoto.
     */
    private fun applyWatermark() {
        showNonCancelableLoading()

        thread {
            try {
                bitmapSave = ImageUtils.path2Bitmap(picturePath)

                runOnUiThread {
                    dismissPersistentDialog()
                    binding.showImage.setImageBitmap(bitmapSave)
                }
            } catch (e: Exception) {
                e.printStackTrace()

                runOnUiThread {
                    dismissPersistentDialog()
                    Toast.makeText(
                        this@SavePhotoActivity,
                        if (saveType == SavePhotoModel.TYPE_ADD_WATERMARK) "" else "",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun modifyDpi() {
        showNonCancelableLoading("")

        thread {
            try {
                // Builds a timestamped .jpg name in the temp cache folder so the DPI-changed copy
                // can be reloaded and deleted later.
                convertPath =
                    App.getInstance().getTempCachePath() + "/" + FileUtils.getTimeStamp() + ".jpg"

                val bitmap = ImageUtils.path2Bitmap(picturePath)
                val dpi = photoModel.dpi
                // The converted file is written to convertPath and then decoded again, so the
                // preview shows what was actually written.
                ImageUtils.changeDpi2(mContext, bitmap, dpi.toLong(), convertPath)

                bitmapSave = ImageUtils.path2Bitmap(convertPath)

                runOnUiThread {
                    dismissPersistentDialog()
                    binding.showImage.setImageBitmap(bitmapSave)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread {
                    dismissPersistentDialog()
                    Toast.makeText(this@SavePhotoActivity, "", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun modifyFormat() {
        showNonCancelableLoading()

        thread {
            try {
                convertPath =
                    App.getInstance().getTempCachePath() + "/Img_" + FileUtils.getTimeStamp() + "." + photoModel.format
                // The encoder comes from the requested extension: png gives PNG, one literal gives
                // WEBP, and any other value gives JPEG. bmp does not use this mapping and takes
                // the branch below.
                val format = when (photoModel.format) {
                    "png" -> Bitmap.CompressFormat.PNG
                    "" -> Bitmap.CompressFormat.WEBP
                    else -> Bitmap.CompressFormat.JPEG
                }
                // convertPath is replaced by the path each helper returns, so the decode and the
                // later deletion use the file actually written. The non-bmp branch builds its own
                // name with a fresh timestamp.
                if (TextUtils.equals(photoModel.format, "bmp")) {
                    convertPath = ImageUtils.saveAsBmp(
                        ImageUtils.path2Bitmap(picturePath),
                        convertPath
                    )
                } else
                    convertPath = ImageUtils.saveBitmapAndScan(
                        mContext,
                        ImageUtils.path2Bitmap(picturePath),
                        format,
                        App.getInstance().getTempCachePath(),
                        "Img_" + FileUtils.getTimeStamp() + "." + photoModel.format,
                        100
                    )

                bitmapSave = ImageUtils.path2Bitmap(convertPath)

                runOnUiThread {
                    dismissPersistentDialog()
                    binding.showImage.setImageBitmap(bitmapSave)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread {
                    dismissPersistentDialog()
                    Toast.makeText(this@SavePhotoActivity, "修改图片大小失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Scales the source to the model's width and height. Nothing is written to disk, so
     * convertPath stays empty.
     */
    private fun modifySize() {
        showNonCancelableLoading("")

        thread {
            try {
                bitmapSave = ImageUtils.zoomImg(
                    picturePath,
                    photoModel.photoWidth,
                    photoModel.photoHeight
                )
                runOnUiThread {
                    dismissPersistentDialog()
                    binding.showImage.setImageBitmap(bitmapSave)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread {
                    dismissPersistentDialog()
                    Toast.makeText(this@SavePhotoActivity, "修改图片大小失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun savePhoto() {
        // Nothing was loaded to save: an unknown save type only shows the picture, or loading failed.
        if (!::bitmapSave.isInitialized) return
        showNonCancelableLoading("")
        thread {
            //如果不是vip，显示水印
            if (!UserManager.getInstance().isVip()) {
                // Overlaying replaces bitmapSave itself, so for non-VIP users the watermark is
                // part of every file written below.
                val watermarkBitmap = loadWatermarkBitmap()
                bitmapSave = ImageUtils.overlayBitmaps(bitmapSave, watermarkBitmap)
            }

            // Format changes keep their chosen encoding through saveToFile. Every other type is
            // saved as JPEG into the image folder, and its path is stored on the photo entity.
            if (saveType == SavePhotoModel.TYPE_MODIFY_PHOTO_FORMAT) {
                saveToFile()
            } else {
                val imgPath = ImageUtils.saveJpgAndScan(
                    mContext,
                    bitmapSave,
                    App.getInstance().getImagePath()
                )

                photoModel.photoEntity.filePath = imgPath
                photoModel.photoEntity.save()
            }

            // Watermark and rotate remove the source file after saving, format and DPI remove only
            // their temporary copy, and other types delete nothing.
            when (saveType) {
                SavePhotoModel.TYPE_ADD_WATERMARK, SavePhotoModel.TYPE_PHOTO_ROTATE -> FileUtils.deleteFile(picturePath)
                SavePhotoModel.TYPE_MODIFY_PHOTO_FORMAT, SavePhotoModel.TYPE_MODIFY_PHOTO_DPI -> FileUtils.deleteFile(convertPath)
            }

            // Back on the main thread, the image folder is rescanned, subscribers receive event
            // code 10001, and the screen closes.
            runOnUiThread {
                dismissPersistentDialog()
                MediaUtils.refreshMedia(this@SavePhotoActivity, App.getInstance().getImagePath())
                Toast.makeText(this@SavePhotoActivity, "", Toast.LENGTH_SHORT).show()
                EventBus.getDefault().post(EventBusBean(10001))
                finish()
            }
        }
    }

    private fun loadWatermarkBitmap(): Bitmap {
        return BitmapFactory.decodeResource(
            resources,
            R.mipmap.icon_water_mark
        )
    }

    /**
     * Writes the final file for a format change into the image folder with the model's extension.
     * Only the non-bmp branch records the returned path on the photo entity and saves it.
     */
    private fun saveToFile() {
        val filePath =
            App.getInstance().getImagePath() + "/Img_" + FileUtils.getTimeStamp() + "." + photoModel.format
        val format = when (photoModel.format) {
            "png" -> Bitmap.CompressFormat.PNG
            "" -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.JPEG
        }
        if (TextUtils.equals(photoModel.format, "bmp")) {
            ImageUtils.saveAsBmp(bitmapSave, filePath)
        } else {
            // The name is rebuilt here with a new timestamp, so filePath above is used only by the
            // bmp branch.
            val imgPath = ImageUtils.saveBitmapAndScan(
                mContext,
                bitmapSave,
                format,
                App.getInstance().getImagePath(),
                "Img_" + FileUtils.getTimeStamp() + "." + photoModel.format,
                100
            )

            photoModel.photoEntity.filePath = imgPath
            photoModel.photoEntity.save()
        }
    }

    /**
     * Visibility is recomputed on every resume, so becoming VIP on another screen hides both the
     * badge and the watermark image.
     */
    override fun onResume() {
        super.onResume()

        binding.vipImage.visibility =
            if (!UserManager.getInstance().isVip()) View.VISIBLE else View.GONE

        binding.watermarkImage.visibility =
            if (!UserManager.getInstance().isVip()) View.VISIBLE else View.GONE
    }
}
