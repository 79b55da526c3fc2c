/*
 * Runs the ID photo editing screen: the photo from the "path" extra is decoded, optionally
 * smoothed and whitened, and shown in eraserImage, with bgColorView behind it and a clothing
 * sticker in stickerView on top. Four tabs switch between the background, beauty, dress and erase
 * panels. Each committed change to background colour, smoothing, sticker or erasing builds an
 * EditRecordModel that holds the before and after values, and pushRecord puts it on undoStack and
 * empties redoStack. Undo and redo move records between the two stacks; restoreRecord reapplies
 * one side of a record to the views, then applyRecord syncs the selection widgets to match. Saving
 * merges the three layers into one bitmap off the main thread, scales it to the electronic pixel
 * size and opens the result screen.
 */
package com.zenvitor.template.demo.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.zenvitor.template.demo.App
import com.zenvitor.template.demo.ad.AdActivity
import com.zenvitor.template.demo.ad.AdConfig
import com.zenvitor.template.demo.adapter.ChangeAdapter
import com.zenvitor.template.demo.adapter.BgColorAdapter
import com.zenvitor.template.demo.adapter.Tab1typeAdapter
import com.zenvitor.template.demo.databinding.ActivityEditBinding
import com.zenvitor.template.demo.entity.ColorModel
import com.zenvitor.template.demo.entity.EditRecordModel
import com.zenvitor.template.demo.entity.IdPhotoModel
import com.zenvitor.template.demo.entity.PhotoEntity
import com.zenvitor.template.demo.entity.SavePhotoModel
import com.zenvitor.template.demo.entity.event.EventBusBean
import com.zenvitor.template.demo.util.DateFormatter
import com.zenvitor.template.demo.util.ImageUtils
import com.zenvitor.template.demo.util.NetworkAndColorUtils
import com.zenvitor.template.demo.view.stickeredit.StickerUtils
import com.doris.media.picker.utils.permission.PermissionHelper
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing
import com.yiganza.enozhhu.hagjan.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import kotlin.concurrent.thread

/**
 * Short aliases for the generated binding views: each getter returns the view field it names, so
 * both names refer to the same view object.
 */
private val ActivityEditBinding.initImage get() = imgInit
private val ActivityEditBinding.typeRecycler get() = rvtype
private val ActivityEditBinding.topText get() = tvTop
private val ActivityEditBinding.rightText get() = tvRight
private val ActivityEditBinding.editFrame get() = flEdit
private val ActivityEditBinding.colorRecycler get() = rvColor
private val ActivityEditBinding.redoButton get() = qibRedo
private val ActivityEditBinding.quickUndoButton get() = qibUndo
private val ActivityEditBinding.compareButton get() = ibReview
private val ActivityEditBinding.noBgFrame get() = flNoBg
private val ActivityEditBinding.beautyButton get() = iv2Beauty
private val ActivityEditBinding.faceButton get() = iv2Face
private val ActivityEditBinding.undoButton get() = ibUndo
private val ActivityEditBinding.resetButton get() = ibReset
private val ActivityEditBinding.solidColorText get() = tvcs
private val ActivityEditBinding.jbText get() = tvjb
private val ActivityEditBinding.sizeSeekBar get() = sbSize
private val ActivityEditBinding.sizeText get() = tvSize
private val ActivityEditBinding.womanText get() = qtvWoman
private val ActivityEditBinding.manText get() = qtvMan
private val ActivityEditBinding.childText get() = qtvChild
private val ActivityEditBinding.womanRecycler get() = recyclerWoman
private val ActivityEditBinding.beautySeekBar get() = sbBeauty
private val ActivityEditBinding.bgPanel get() = clBg
private val ActivityEditBinding.dressPanel get() = clChange
private val ActivityEditBinding.beautyPanel get() = cltBty

/**
 * 证件照编辑页：换背景、美颜、换装、涂抹，支持撤销 / 重做。
 */
class EditActivity : AdActivity(), View.OnClickListener {


    /**
     * Path of the image currently being edited. It starts as the "path" extra, is replaced by a
     * temp PNG after each confirmed erase, and is swapped back and forth by undo and redo of erase
     * records. applyBeauty always decodes from it.
     */
    private lateinit var photoPath: String
    private lateinit var idPhotoModel: IdPhotoModel
    private lateinit var binding: ActivityEditBinding
    private lateinit var typeAdapter: Tab1typeAdapter
    private lateinit var colorAdapter: BgColorAdapter
    /**
     * Chooses which value the beauty seek bar edits: true means whiteSkinValue (progress / 10),
     * false means smoothValue (progress * 5).
     */
    private var isWhiteSkinMode: Boolean = true
    private var smoothValue: Float = 0f
    private var whiteSkinValue: Float = 0f
    /**
     * smoothValue as it was when the user started dragging the beauty seek bar; it becomes the
     * "before" value of the beauty record pushed on release.
     */
    private var preSmoothValue: Float = 0f
    /**
     * Background currently applied. setColor reads it as the "before" model of a new record, and
     * saveIdPhoto copies its first colour, resource id and name into the result entity.
     */
    private lateinit var colorModel: ColorModel

    /**
     * Category, position and resource of the sticker currently applied. applySticker copies them
     * into a new record as the "before" values and only updates them afterwards;
     * loadStickerCategory uses them to restore the highlighted item.
     */
    private var clothesCheckType = 0
    private var clothesCheckPosition = 0
    private var clothesResId = R.mipmap.ic_sticker_0
    /**
     * Category currently loaded into dressAdapter (0, 1 or other). It starts at -1 so the first
     * loadStickerCategory(0) call is not skipped by its same-category check.
     */
    private var dressCategory = -1
    private lateinit var dressAdapter: ChangeAdapter

    //撤销栈
    private val undoStack = ArrayList<EditRecordModel>()
    /**
     * Records that were undone. Redo takes from the end of this list, and any new record clears
     * it, so redo only works right after undo.
     */
    private val redoStack = ArrayList<EditRecordModel>()

    /**
     * Inflates the binding first, because init and every other method below reach views only
     * through it.
     */
    override fun createContentView(): View {
        binding = ActivityEditBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }


    /**
     * Reads and checks the extras, then sets up the title bar, tabs, size labels, preview layout,
     * dress list, listeners and colour list. If a check fails it finishes early, before any
     * lateinit field is assigned.
     */
    @SuppressLint("SetTextI18n")
    override fun init() {

        // Both extras are required. A null or empty path, or a missing model, ends the screen with
        // a toast before anything reads them.
        val photoPathStr = intent.getStringExtra("path")
        val model = intent.getParcelableExtra<IdPhotoModel>("IdPhotoModel")
        if (photoPathStr.isNullOrEmpty() || model == null) {
            Toast.makeText(this, "图片或尺寸错误！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // A zero printing width or height is rejected here because layoutPreview divides by
        // printingWidth and scales by printingHeight.
        if (model.printingWidth == 0 || model.printingHeight == 0) {
            Toast.makeText(this, "尺寸错误！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        photoPath = photoPathStr
        idPhotoModel = model

        // 加载原图
        Glide.with(mContext).load(photoPath).into(binding.initImage)
        // 顶部标题 + 返回按钮
        binding.topBar.setTitle(idPhotoModel.title)
        // The toolbar back button finishes at once. It skips the confirm dialog that
        // doOnBackPressed shows for the system back key.
        binding.topBar.addLeftBackImageButton().setOnClickListener { onBackClick() }
        binding.topBar.addRightTextButton("保存", R.id.top_bar_right_image)
            .setOnClickListener { onSaveClick() }

        // Four columns, so the four tab labels below sit in one row. The position of the clicked
        // label chooses the panel in onTypeTabClick.
        binding.typeRecycler.layoutManager = GridLayoutManager(mActivity, 4)
        val typeList = arrayListOf("背景", "美颜", "换装", "涂抹")
        typeAdapter = Tab1typeAdapter()
        binding.typeRecycler.adapter = typeAdapter
        typeAdapter.setList(typeList)
        typeAdapter.setOnItemClickListener { adapter, view, i -> onTypeTabClick(i) }

        // 尺寸标注
        binding.topText.text = "${idPhotoModel.electronicWidth}px"
        // The right-hand label shows the printing height in millimetres, while the top label shows
        // the electronic width in pixels.
        binding.rightText.text = "${idPhotoModel.printingHeight}mm"
        // Widest the preview may be: screen width minus 80 dp converted to pixels. For example,
        // 1080 px minus 80 dp at density 3 (240 px) gives 840.
        val scWidth = QMUIDisplayHelper.getScreenWidth(mContext) - QMUIDisplayHelper.dpToPx(80)
        // Posted so it runs on a later pass of the main loop, after the frame is attached.
        // layoutPreview also performs the first bitmap load through applyBeauty(true).
        binding.editFrame.post {
            layoutPreview(scWidth)
        }

        initDressList()
        bindClickListeners()
        // Both stacks are empty here, so this disables both history buttons until the first record
        // is pushed.
        updateUndoRedoButtons()
        initColorList()

    }

    /**
     * Fills the six-column colour grid with the default solid colours and applies the first one as
     * the starting background without recording it.
     */
    private fun initColorList() {

        binding.colorRecycler.layoutManager = GridLayoutManager(this, 6)
        colorAdapter = BgColorAdapter()

        // The colour is applied, and recorded, only when selectPosition returns true for the
        // tapped position.
        colorAdapter.setOnItemClickListener { adapter, view, position ->
            if (colorAdapter.selectPosition(position)) {
                val colorModel = colorAdapter.getItem(position)
                setColor(colorModel)
            }
        }
        val list = NetworkAndColorUtils.getDefaultColors()
        colorAdapter.setNewInstance(list)
        binding.colorRecycler.adapter = colorAdapter

        // Item 0 becomes the initial background. It is passed with saveRecord false so the opening
        // state is not an undoable step.
        colorModel = colorAdapter.getItem(0)
        setColor(colorModel, false)

    }

    /**
     * Wires the history buttons, the compare button, touch forwarding to the eraser, the panel
     * buttons and the brush size bar.
     */
    private fun bindClickListeners() {

        // redoButton runs undo and quickUndoButton runs redo; updateUndoRedoButtons enables each
        // one by the stack it pops from.
        binding.redoButton.setOnClickListener { undo() }
        binding.quickUndoButton.setOnClickListener { redo() }
        // Touches on stickerView, which sits above the eraser image, are handed to eraserImage so
        // erase strokes reach the photo layer.
        binding.stickerView.setMyOnTouchListener { event -> onStickerTouch(event) }
        // 按住对比原图
        binding.compareButton.setOnTouchListener { v, event ->
            val action = event.action
            // Any action other than UP or CANCEL, such as DOWN or MOVE, shows the original image
            // and hides the edited layers. Releasing the button restores the edited layers.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                binding.initImage.visibility = View.INVISIBLE
                binding.noBgFrame.visibility = View.VISIBLE
                binding.bgColorView.visibility = View.VISIBLE
            } else {
                binding.initImage.visibility = View.VISIBLE
                binding.noBgFrame.visibility = View.INVISIBLE
                binding.bgColorView.visibility = View.INVISIBLE
            }

            // Returning true consumes the event, so the button keeps receiving the MOVE and UP
            // events that switch the layers back.
            true
        }
        // The draw panel consumes every touch so taps on it never reach views beneath it.
        binding.clDraw.setOnTouchListener { v, event ->
            true
        }
        binding.beautyButton.setOnClickListener(this)
        binding.faceButton.setOnClickListener(this)
        binding.undoButton.setOnClickListener(this)
        binding.resetButton.setOnClickListener(this)
        binding.solidColorText.setOnClickListener(this)
        binding.jbText.setOnClickListener(this)
        binding.resetButton.setOnClickListener(this)
        // Brush size follows the bar with an offset of 5, while the label is offset by 1. For
        // example, progress 0 shows "+1" and sets size 5; progress 10 shows "+11" and sets size
        // 15.
        binding.sizeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.sizeText.text = "+${progress + 1}"
                binding.eraserImage.setSize((progress + 5).toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // The eraser reports whether strokes exist. onDrawStateChanged turns that into the
        // selected look of the stroke undo and reset buttons.
        binding.eraserImage.setDrawCallBack { hasDrawn ->
            onDrawStateChanged(hasDrawn)
        }
    }

    /**
     * Highlights the stroke-level undo and reset buttons only while the eraser reports drawn
     * strokes.
     */
    private fun onDrawStateChanged(hasDrawn: Boolean) {
        binding.undoButton.isSelected = hasDrawn
        binding.resetButton.isSelected = hasDrawn
    }

    /**
     * Forwards the raw event unchanged; eraserImage decides how to use it.
     */
    private fun onStickerTouch(event: MotionEvent) {
        binding.eraserImage.onTouch(event)
    }

    /**
     * 右上角保存：按广告配置直接进入 [onAdClosed]，或先展示广告。
     */
    private fun onSaveClick() {
        // When AdConfig.adClosed is set, saving continues straight away through onAdClosed.
        // Otherwise an interstitial ad is requested first.
        if (AdConfig.adClosed) {
            onAdClosed()
        } else {
            showInterstitialAd()
        }
    }

    /** 申请存储权限，通过后保存。 */
    override fun onAdClosed() {
        // The permission request is posted to topBar so it runs on a later main-loop pass, after
        // the current callback has returned.
        super.onAdClosed()

        binding.topBar.post {
            PermissionHelper.requestPermission(
                this,
                "用于保存您编辑的照片到本地。",
                object : PermissionHelper.PermissionGrantListener {
                    override fun onGranted() {
                        // Saving starts only from the granted callback. If the permission is
                        // refused, nothing is saved.
                        saveIdPhoto()
                    }
                },
                android.Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * 将编辑结果合成为位图，按电子版宽高缩放后保存，并跳转结果页 [SavePhotoActivity]。
     */
    private fun saveIdPhoto() {
        // The loading dialog cannot be cancelled. It is dismissed on the UI thread only after the
        // result screen has been launched.
        showNonCancelableLoading("正在处理...")
        // All capture, scaling and file work runs on a new thread, so the UI stays responsive
        // while the JPG is written.
        thread {

            //1.截图 view 内最终显示内容到 bitmap (无颜色背景）
            var contentBitmap = ImageUtils.viewToBitmap(binding.eraserImage)
            // The sticker layer is merged only when a sticker exists. It is locked while its
            // bitmap is captured and unlocked again afterwards.
            if (!binding.stickerView.isNoneSticker) {
                binding.stickerView.setLocked(true)
                contentBitmap = ImageUtils.overlayBitmaps(
                    contentBitmap, binding.stickerView.createBitmap()
                )
                binding.stickerView.setLocked(false)
            }
            // 2) 背景色 + 人像/换装合成：bgColorView渲染的背景位图 + 内容位图（人像图片 + 换装贴纸合成后的）
            val colorBitmap = ImageUtils.viewToBitmap(binding.bgColorView)
            // The order matters: the background bitmap is the base and the photo-plus-sticker
            // bitmap is drawn over it, so erased areas of the photo show the chosen colour.
            val bitmap = ImageUtils.overlayBitmaps(colorBitmap, contentBitmap)

            // 3) 按电子版照片宽高拉伸
            val matrix = Matrix()
            // Separate x and y factors stretch the captured preview to the exact electronic size.
            // For example, a 442x619 capture with a 295x413 target gives about 0.667 on both axes.
            val scaleWidth = idPhotoModel.electronicWidth.toFloat() / bitmap.width
            val scaleHeight = idPhotoModel.electronicHeight.toFloat() / bitmap.height
            matrix.postScale(scaleWidth, scaleHeight)
            val newBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
            )
            // 4) 保存图片
            val filePath = ImageUtils.saveJpgAndScan(
                this,
                newBitmap,
                App.getInstance().getPhotoCachePath()
            )

            // 5) 组装结果实体，包含尺寸/标题/背景色/背景描述/当前时间
            val photoEntity = PhotoEntity()
            // The entity stores the output file, the title and the electronic size, plus the
            // colour data below that the result screen displays.
            photoEntity.filePath = filePath
            photoEntity.name = idPhotoModel.title
            photoEntity.width = idPhotoModel.electronicWidth
            photoEntity.height = idPhotoModel.electronicHeight
            //UI层数据
            photoEntity.bgColor = colorModel.colorAry[0] //画布展示背景色
            photoEntity.bgColorResId = colorModel.resId //背景色本地资源图片
            photoEntity.bgColorDesc = colorModel.colorName
            photoEntity.time = DateFormatter.now()

            // Posts an event with tag 10000 to subscribers before the result screen opens. This
            // screen itself only reacts to tag 10001 in doEvent.
            EventBus.getDefault().post(EventBusBean(10000))
            // 6) 跳转结果页
            SavePhotoActivity.launch(this, SavePhotoModel(filePath, photoEntity))
            runOnUiThread {
                dismissPersistentDialog()
            }
        }

    }

    /**
     * 确认涂抹：收起涂抹面板；若有擦除，则把结果另存为新图片并记录一次操作。
     */
    private fun confirmErase() {
        // Leaves erase mode: clears the stroke button highlight, lets stickers move again, turns
        // erasing off and slides the draw panel away.
        binding.undoButton.isSelected = false
        binding.resetButton.isSelected = false
        binding.stickerView.setLocked(false)
        binding.eraserImage.setErase(false)
        QMUIViewHelper.slideOut(binding.clDraw, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
        // A record is made only when something was actually erased, so opening and closing the
        // panel without strokes adds no history.
        if (binding.eraserImage.isDoErase) {
            val bitmap = binding.eraserImage.bitmap
            // The erased bitmap is set back into the view at once, so the result stays visible
            // while the file is written.
            binding.eraserImage.setBitmap(bitmap, false)
            thread {
                val model = EditRecordModel(EditRecordModel.TYPE_ERASER)
                // prePath captures photoPath before it is replaced, so undoing this record can
                // reload the image as it was before the erase.
                model.prePath = photoPath

                val path: String = ImageUtils.savePngToDir(
                    this,
                    bitmap,
                    App.getInstance().getTempCachePath()
                )
                // photoPath is updated on the worker thread. The record is pushed on the UI thread
                // because pushRecord also updates the buttons.
                photoPath = path
                model.path = photoPath
                runOnUiThread { pushRecord(model) }
            }

        }

    }

    //------------- 撤销/重做入口 ----------------

    fun undo() {
        // Takes the newest record, restores its "before" side, then moves it to redoStack so redo
        // can reapply it.
        if (canUndo()) {
            val model = undoStack.last()
            restoreRecord(model)
            redoStack.add(model)
            undoStack.remove(model)
            updateUndoRedoButtons()

        } else {
            //回到初始状态
            applyRecord(null, true)
            updateUndoRedoButtons()
        }

    }


    fun redo() {
        // Takes the newest undone record, reapplies its "after" side and moves it back to
        // undoStack. The undo stack is not cleared, because pushRecord is not called here.
        if (canRedo()) {
            val model = redoStack.last()
            restoreRecord(model, false)
            undoStack.add(model)
            redoStack.remove(model)
            updateUndoRedoButtons()
        } else {
            updateUndoRedoButtons()
        }
    }

    /**
     * 同步记录对应控件的选中状态
     */
    private fun applyRecord(model: EditRecordModel?, isUndo: Boolean) {
        // Syncs selection widgets only and never touches the image. isUndo picks the "before"
        // fields of the record; otherwise it picks the "after" fields, which are stored in locals
        // that carry the pre prefix either way.
        if (model == null) {
            colorAdapter.selectPosition(0)
        } else {
            var preColorPosition: Int
            var preSmoothValue: Float
            var preClothesCheckType: Int
            var preClothesCheckPosition: Int
            if (isUndo) {
                preColorPosition = model.preColorPosition
                preSmoothValue = model.preSmoothValue
                preClothesCheckType = model.preClothesCheckType
                preClothesCheckPosition = model.preClothesCheckPosition
            } else {
                preColorPosition = model.colorPosition
                preSmoothValue = model.smoothValue
                preClothesCheckType = model.clothesCheckType
                preClothesCheckPosition = model.clothesCheckPosition
            }

            when (model.recordType) {
                EditRecordModel.TYPE_BG -> {
                    colorAdapter.selectPosition(preColorPosition)
                }

                EditRecordModel.TYPE_BEAUTY -> {
                    // Converts a smooth value back to seek bar progress: 40 / 5 gives 8. This is
                    // the inverse of progress * 5 in the beauty listener.
                    binding.beautySeekBar.progress = (preSmoothValue / 5).toInt()
                }

                EditRecordModel.TYPE_CLOTHES -> {
                    // The recorded sticker is highlighted only if its category is the one
                    // currently listed and its position fits the list. Otherwise item 0, the
                    // "none" entry, is highlighted.
                    if (preClothesCheckType == dressCategory && preClothesCheckPosition < dressAdapter.data.size) {
                        dressAdapter.selectPosition(preClothesCheckPosition)
                    } else {
                        dressAdapter.selectPosition(0)
                    }
                }
            }
        }

    }

    /**
     * 应用具体操作
     */
    private fun restoreRecord(model: EditRecordModel, isUndo: Boolean = true) {
        // Reapplies one side of a record with saveRecord false, so replaying history never pushes
        // new records. Erase records have no selection widget of their own, so applyRecord does
        // nothing for them.
        when (model.recordType) {
            EditRecordModel.TYPE_BG -> {
                if (isUndo) {
                    val preColorModel = model.preColorModel
                    // A record missing the chosen colour model leaves the background unchanged,
                    // but applyRecord still moves the grid selection.
                    if (preColorModel != null) {
                        setColor(preColorModel, false)
                    }
                } else {
                    val colorModel = model.colorModel
                    if (colorModel != null) {
                        setColor(colorModel, false)
                    }
                }
            }

            EditRecordModel.TYPE_BEAUTY -> {
                if (isUndo) {
                    setSmoothValue(model.preSmoothValue, false)
                } else {
                    setSmoothValue(model.smoothValue, false)
                }
            }

            EditRecordModel.TYPE_CLOTHES -> {
                if (isUndo) {
                    applySticker(
                        model.preClothesCheckPosition,
                        model.preClothesCheckType,
                        model.preClothesResId,
                        false
                    )
                } else {
                    applySticker(
                        model.clothesCheckPosition,
                        model.clothesCheckType,
                        model.clothesResId,
                        false
                    )
                }
            }

            // Erasing is restored by switching photoPath between the files saved before and after
            // the erase. Both the preview image and the edited bitmap are then reloaded from that
            // path.
            EditRecordModel.TYPE_ERASER -> {
                if (isUndo) {
                    photoPath = model.prePath
                } else {
                    photoPath = model.path
                }
                Glide.with(mContext).load(photoPath).into(binding.initImage)
                applyBeauty()
            }

        }
        applyRecord(model, isUndo)

    }

    /**
     * 设置磨皮值并重新处理图片。
     */
    private fun setSmoothValue(value: Float, saveRecord: Boolean = true) {
        // Stores the value, rebuilds the displayed bitmap, and with saveRecord pushes a beauty
        // record. That record pairs the value with preSmoothValue captured at drag start;
        // whiteSkinValue is not stored in it.
        this.smoothValue = value
        applyBeauty()
        if (saveRecord) {
            val editRecordModel = EditRecordModel(EditRecordModel.TYPE_BEAUTY)
            editRecordModel.smoothValue = value
            editRecordModel.preSmoothValue = preSmoothValue
            pushRecord(editRecordModel)

        }

    }

    // ------------- 编辑模块选择 ----------------

    private fun onTypeTabClick(position: Int) {
        // Tabs 0 to 2 first commit any pending erase and clear the draw state, then show exactly
        // one of the three panels. Tab 3 only opens the draw panel over the current one.
        typeAdapter.selectPosition(position)
        when (position) {
            0 -> {
                confirmErase()
                resetDrawState()
                //背景
                binding.bgPanel.visibility = View.VISIBLE
                binding.dressPanel.visibility = View.GONE
                binding.beautyPanel.visibility = View.GONE
            }

            1 -> {
                confirmErase()
                resetDrawState()
                //美颜
                binding.bgPanel.visibility = View.GONE
                binding.dressPanel.visibility = View.GONE
                binding.beautyPanel.visibility = View.VISIBLE

            }

            2 -> {
                confirmErase()
                resetDrawState()
                //换装
                binding.bgPanel.visibility = View.GONE
                binding.dressPanel.visibility = View.VISIBLE
                binding.beautyPanel.visibility = View.GONE
            }

            3 -> {
                //涂抹
                binding.eraserImage.setErase(true)
                // While erase mode is on, stickerView is locked, and its touches are still
                // forwarded to the eraser through onStickerTouch.
                binding.stickerView.setLocked(true) // 上锁，避免拖到sticker
                QMUIViewHelper.slideIn(binding.clDraw, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
            }
        }
    }

    /**
     * Sizes the edit frame, then loads the first bitmap. When the frame would be wider than
     * scWidth, it takes scWidth and a height in the printing aspect ratio. Otherwise it is 1.5
     * times the electronic size, with the width taken from electronicWidth and the height from
     * electronicHeight.
     */
    private fun layoutPreview(scWidth: Int) {
        val layoutParams = binding.editFrame.layoutParams
        val w = idPhotoModel.electronicHeight * 1.5
        val h = idPhotoModel.electronicWidth * 1.5
        if (scWidth < h) {
            val height = idPhotoModel.printingHeight * scWidth
            // Integer division. For example, printing 25x35 mm with scWidth 840 gives 35 * 840 /
            // 25 = 1176 px high.
            val layoutHeight = height / idPhotoModel.printingWidth

            layoutParams.width = scWidth
            layoutParams.height = layoutHeight

        } else {
            // Example: electronic 295x413 gives h 442.5 and w 619.5, truncated to a 442x619 frame.
            layoutParams.width = h.toInt()
            layoutParams.height = w.toInt()
        }
        binding.editFrame.layoutParams = layoutParams
        applyBeauty(true)
    }

    /**
     * Sets up the woman, man and child tabs, the horizontal sticker list starting with category 0,
     * and the beauty seek bar.
     */
    private fun initDressList() {
        binding.womanText.setOnClickListener(this)
        binding.manText.setOnClickListener(this)
        binding.childText.setOnClickListener(this)
        val dressList = ArrayList<Int>()
        //设置换装adapter
        dressAdapter = ChangeAdapter(dressList)
        dressAdapter.setOnItemClickListener { adapter, view, position ->
            if (dressAdapter.selectPosition(position) && binding.clDraw.visibility != View.VISIBLE) {
                val icon = dressAdapter.getItem(position)
                applySticker(position, dressCategory, icon)
            }

        }
        //设置换装recyclerview
        binding.womanRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (binding.womanRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.womanRecycler.adapter = dressAdapter
        loadStickerCategory(0)

        // While dragging, only the active field is updated, with no reprocessing. Progress 35
        // gives whiteSkinValue 3.5, or smoothValue 175 in smooth mode. Work and recording happen
        // on release.
        binding.beautySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (isWhiteSkinMode) {
                    whiteSkinValue = binding.beautySeekBar.progress / 10.0f
                } else {
                    smoothValue = binding.beautySeekBar.progress * 5.0f
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                preSmoothValue = smoothValue
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Called on release in either mode. It reprocesses the bitmap with both current
                // values, but the record it pushes holds only the smooth values.
                setSmoothValue(smoothValue)
            }
        })
    }


    /**
     * Decodes photoPath into a new mutable bitmap on every call. If both effects are zero it is
     * shown directly. Otherwise smoothing and whitening run on a worker thread under a loading
     * dialog, and the same bitmap object is shown once they finish.
     */
    private fun applyBeauty(isFirst: Boolean = false) {
        val source = BitmapFactory.decodeFile(photoPath, BitmapFactory.Options().apply { inMutable = true })
        if (smoothValue == 0f && whiteSkinValue == 0f) {
            binding.eraserImage.setBitmap(source, isFirst)
        } else {
            showNonCancelableLoading("")
            thread {
                if (smoothValue > 0) {
                    PhotoProcessing.handleSmooth(source, smoothValue)
                }
                if (whiteSkinValue > 0) {
                    PhotoProcessing.handleWhiteSkin(source, whiteSkinValue)
                }
                runOnUiThread {
                    dismissPersistentDialog()
                    binding.eraserImage.setBitmap(source, isFirst)
                }

            }
        }

    }

    /**
     * Clears strokes, turns erasing off and unlocks stickers. The draw panel is slid out only if
     * it is still visible, because confirmErase may already have hidden it.
     */
    private fun resetDrawState() {
        binding.eraserImage.reset()
        binding.eraserImage.setErase(false)
        binding.stickerView.setLocked(false)
        if (binding.clDraw.visibility == View.VISIBLE) {
            QMUIViewHelper.slideOut(binding.clDraw, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
        }
    }

    /**
     * Rebuilds the sticker list for a category: index 0 is the "none" sticker, followed by count
     * resources looked up by name. Category 0 gives 61 items, 1 gives 51, and any other value
     * gives 40.
     */
    private fun loadStickerCategory(position: Int) {
        // Reloading the category already listed is skipped, so the current selection is kept.
        if (position == dressCategory) {
            return
        }
        dressCategory = position
        val format: String
        val count: Int
        when (position) {
            0 -> {
                format = "ic_sticker_woman%02d"
                count = 60
            }

            1 -> {
                format = "ic_sticker_man%02d"
                count = 50
            }

            else -> {
                format = "ic_change_er%02d"
                count = 39

            }
        }
        val list = ArrayList<Int>()
        list.add(R.mipmap.ic_sticker_0)
        for (i in 1..count) {
            val res = String.format(format, i)
            // getIdentifier returns 0 when no mipmap has that name, and that 0 is added to the
            // list unchanged.
            val id = resources.getIdentifier(res, "mipmap", packageName)
            list.add(id)
        }
        dressAdapter.setList(list)
        // The highlight is restored only when the applied sticker belongs to this category;
        // otherwise -1 is passed.
        dressAdapter.selectPosition(if (clothesCheckType == dressCategory) clothesCheckPosition else -1)
    }

    /**
     * Replaces any sticker with resId, or removes it when position is 0. With saveRecord, the
     * record's "before" side is taken from the current fields before they are overwritten below.
     */
    private fun applySticker(position: Int, category: Int, resId: Int, saveRecord: Boolean = true) {
        if (position == 0) {
            //无
            binding.stickerView.removeAllStickers()
        } else {
            //加载贴纸
            binding.stickerView.removeAllStickers()
            StickerUtils.addSticker2ViewBottom(binding.stickerView, resId)
        }
        if (saveRecord) {
            val editRecordModel = EditRecordModel(EditRecordModel.TYPE_CLOTHES)
            editRecordModel.clothesResId = resId
            editRecordModel.clothesCheckType = category
            editRecordModel.clothesCheckPosition = position
            //前一个操作记录
            editRecordModel.preClothesResId = clothesResId
            editRecordModel.preClothesCheckType = clothesCheckType
            editRecordModel.preClothesCheckPosition = clothesCheckPosition
            pushRecord(editRecordModel)

        }
        clothesCheckType = category
        clothesCheckPosition = position
        clothesResId = resId
    }

    /**
     * 设置背景颜色：单色直接设置颜色，渐变色使用资源图片。
     */
    private fun setColor(model: ColorModel, saveRecord: Boolean = true) {
        // Positions come from the adapter's current list. indexOf gives -1 when a model is not in
        // it, for example after switching between the solid and gradient lists.
        if (saveRecord) {
            val editRecordModel = EditRecordModel(EditRecordModel.TYPE_BG)
            editRecordModel.colorModel = model
            //前置colorModel
            editRecordModel.preColorModel = colorModel
            editRecordModel.colorPosition = colorAdapter.data.indexOf(model)
            editRecordModel.preColorPosition = colorAdapter.data.indexOf(colorModel)
            pushRecord(editRecordModel)
        }
        colorModel = model
        // More than one colour means a gradient, drawn from resId. A single colour is set directly
        // from colorAry[0].
        if (model.colorAry.size > 1) {
            //渐变背景图片
            binding.bgColorView.setBackgroundResource(model.resId)
        } else {
            binding.bgColorView.setBackgroundColor(model.colorAry.get(0))
        }
        // Re-decodes and reprocesses the photo even though only the background changed. This
        // happens on every colour change, including undo and redo.
        applyBeauty()
    }

    override fun onClick(v: View?) {
        // Colours for the woman, man and child tab labels: the active label gets the first, the
        // others get the second.
        val colorPrimary = Color.parseColor("#5081E6")
        val colorNormal = Color.parseColor("#898989")
        when (v) {
            binding.faceButton -> {
                isWhiteSkinMode = false
                binding.faceButton.isSelected = true
                binding.beautyButton.isSelected = false
                // Switches the bar to smooth mode and shows smoothValue / 5 as progress. The max
                // is only set in the whitening branch.
                binding.beautySeekBar.progress = (smoothValue / 5).toInt()
            }

            binding.beautyButton -> {
                isWhiteSkinMode = true
                binding.faceButton.isSelected = false
                binding.beautyButton.isSelected = true
                binding.beautySeekBar.max = 100

                // Whitening is kept as progress / 10, so 3.5 shows as progress 35 of 100.
                binding.beautySeekBar.progress = (whiteSkinValue * 10).toInt()

            }

            binding.solidColorText -> {
                binding.solidColorText.setTextColor(Color.parseColor("#131313"))
                binding.jbText.setTextColor(Color.parseColor("#8c8c8c"))
                binding.solidColorText.setBackgroundResource(R.mipmap.color_selbg)
                binding.jbText.background = null
                // Swaps the grid contents without reapplying a colour, so the current background
                // stays until another item is tapped.
                colorAdapter.setNewInstance(NetworkAndColorUtils.getDefaultColors())
            }

            binding.jbText -> {
                binding.jbText.setTextColor(Color.parseColor("#131313"))
                binding.solidColorText.setTextColor(Color.parseColor("#8c8c8c"))
                binding.jbText.setBackgroundResource(R.mipmap.color_selbg)
                binding.solidColorText.background = null
                colorAdapter.setNewInstance(NetworkAndColorUtils.getGradientColors())
            }

            binding.womanText -> {
                binding.womanText.setTextColor(colorPrimary)
                binding.manText.setTextColor(colorNormal)
                binding.childText.setTextColor(colorNormal)
                loadStickerCategory(0)
            }

            binding.manText -> {
                binding.womanText.setTextColor(colorNormal)
                binding.manText.setTextColor(colorPrimary)
                binding.childText.setTextColor(colorNormal)
                loadStickerCategory(1)
            }

            binding.childText -> {
                binding.womanText.setTextColor(colorNormal)
                binding.manText.setTextColor(colorNormal)
                binding.childText.setTextColor(colorPrimary)
                loadStickerCategory(2)
            }

            binding.undoButton -> {
                // These act on eraser strokes inside the panel only and never touch undoStack or
                // redoStack.
                binding.eraserImage.undo()
            }

            binding.resetButton -> {
                binding.eraserImage.reset()
            }
        }
    }

    /**
     * Any new record invalidates the undone branch, so redoStack is cleared on every push.
     */
    fun pushRecord(model: EditRecordModel) {
        undoStack.add(model)
        redoStack.clear()
        updateUndoRedoButtons()

    }

    fun canRedo(): Boolean {
        return redoStack.isNotEmpty()
    }

    fun canUndo(): Boolean {
        return undoStack.isNotEmpty()
    }

    /**
     * Each button is enabled by the stack its click handler pops from: redoButton by undoStack,
     * quickUndoButton by redoStack.
     */
    private fun updateUndoRedoButtons() {
        binding.redoButton.isEnabled = canUndo()
        binding.quickUndoButton.isEnabled = canRedo()
    }

    // ------------- 返回确认 ----------------

    private fun onBackClick() {
        finish()

    }

    /**
     * While the draw panel is open, back commits the erase and stays on the screen. Otherwise a
     * dialog asks before leaving.
     */
    override fun doOnBackPressed() {
        if (binding.clDraw.visibility == View.VISIBLE) {
            confirmErase()
            return
        }
        val builder = QMUIDialog.MessageDialogBuilder(mContext)
        builder.setTitle("确定要退出编辑吗？")
        builder.addAction("取消") { dialog, index -> dialog.dismiss() }
        builder.addAction("确定") { dialog, index ->
            onExitConfirm(dialog)
        }
        builder.show()
    }

    private fun onExitConfirm(dialog: QMUIDialog) {
        dialog.dismiss()
        // Runs the base class back handling only after the dialog has closed and the user has
        // confirmed.
        super.doOnBackPressed()
    }


    /**
     * Delivered on the main thread. An event with tag 10001 finishes this screen, and other tags
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun doEvent(event: EventBusBean) {
        when (event.tag) {
            10001 -> {
                finish()
            }
        }
    }

}
