/*
 * Runs each photo tool screen on a small PNG drawn by image, checking the picture it produces, its
 * controls, and how it hands over to SavePhotoActivity or writes a file itself. Work done on
 * worker threads or by Glide is awaited with waitFor, which runs the main looper in 20 ms steps
 * for up to 20 s of wall time. rows collects a list's bound rows after one such step. saveOn plays
 * the save screen and returns the newest file in the app's image folder, and size reads a file's
 * dimensions without decoding its pixels. setUp starts the stub server and grants external storage
 * before each test.
 */
package com.zenvitor.template.demo.tools

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yiganza.enozhhu.hagjan.R
import com.zenvitor.template.demo.App
import com.zenvitor.template.demo.activity.ChangePicBgActivity
import com.zenvitor.template.demo.activity.CompressImageActivity
import com.zenvitor.template.demo.activity.ModifyPhotoFormatActivity
import com.zenvitor.template.demo.activity.ModifyPhotoSizeActivity
import com.zenvitor.template.demo.activity.MyWorkActivity
import com.zenvitor.template.demo.activity.PsCropActivity
import com.zenvitor.template.demo.activity.SavePhotoActivity
import com.zenvitor.template.demo.entity.PhotoEntity
import com.zenvitor.template.demo.entity.SavePhotoModel
import com.zenvitor.template.demo.util.ImageUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.io.File
import java.time.Duration
import kotlin.math.abs

/** The photo tools, each run from its own screen on images drawn here, ending in SavePhotoActivity or a file. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class ToolsTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.ensureStarted()
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        ShadowEnvironment.addExternalDir("sdcard")
    }

    @Test
    fun changeBackgroundCutsOutThePortraitAndSavesTheComposedPicture() {
        // The 120x160 picture has a red figure from (30, 40) to (90, 160) on white.
        val screen = start(ChangePicBgActivity::class.java, image("person.png", 120, 160))
        val photo = screen.findViewById<ImageView>(R.id.showImg)
        waitFor { photo.drawable is BitmapDrawable }
        val cutOut = (photo.drawable as BitmapDrawable).bitmap
        // The corner pixel was background and is now fully transparent; (60, 120) lies inside the
        // figure and stays red.
        assertEquals(0, Color.alpha(cutOut.getPixel(2, 2)))
        assertEquals(Color.RED, cutOut.getPixel(60, 120))
        val bg = screen.findViewById<ImageView>(R.id.viewBgImg)
        assertEquals(Color.parseColor("#438DDB"), (bg.background as ColorDrawable).color)
        // The third background swatch sets the red background.
        rows(screen, R.id.rvBgImg)[2].performClick()
        assertEquals(Color.parseColor("#FD0203"), (bg.background as ColorDrawable).color)

        val review = screen.findViewById<View>(R.id.ibReview)
        // Holding the review button hides the background, and releasing it shows the background
        // again.
        review.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5f, 5f))
        assertEquals(View.GONE, bg.visibility)
        review.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5f, 5f))
        assertEquals(View.VISIBLE, bg.visibility)

        val before = translation(photo)
        // The picture starts centred in the view at its own size, 120x160.
        assertEquals(listOf((photo.width - 120) / 2f, (photo.height - 160) / 2f), before)
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100f, 100f))
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 120f, 130f))
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 120f, 130f))
        // Dragging 20 right and 30 down moves the translation by exactly that.
        assertEquals(listOf(before[0] + 20, before[1] + 30), translation(photo))
        // A second finger landing next to the first starts no zoom; the first one drags on.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100f, 100f))
        // Pointer index 1 going down, encoded in the action's pointer index bits; it lands 5 px
        // from the first finger.
        photo.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 105f))
        // Moving the second finger out to x 200 would scale the picture if a zoom had started; the
        // translation stays where the drag left it.
        photo.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 200f))
        assertEquals(listOf(before[0] + 20, before[1] + 30), translation(photo))

        screen.findViewById<View>(R.id.top_bar_right_image).performClick()
        val next = waitForStart(screen)
        assertEquals(SavePhotoModel.TYPE_MODIFY_BG, model(next).saveType)
        // The composed picture's corner shows the chosen background, allowing 8 per colour channel
        // for compression.
        assertEquals(Color.parseColor("#FD0203"), BitmapFactory.decodeFile(model(next).photoPath).getPixel(1, 1), 8)
        val saved = saveOn(next)
        // The saved file is the only database entry.
        assertEquals(listOf(saved.path), LitePal.order("id desc").find(PhotoEntity::class.java).map { it.filePath })
    }

    @Test
    fun changeBackgroundLeavesWhenNoPortraitIsFound() {
        val screen = start(ChangePicBgActivity::class.java, image("plain.png", 60, 60, figure = false))
        waitFor { screen.isFinishing }
        // The message is searched in every shown dialog's view tree, since the screen has finished
        // by now.
        assertTrue(ShadowDialog.getShownDialogs().any { "未识别到人像！" in texts(it.window!!.decorView) })
    }

    @Test
    fun compressWritesAScaledJpegDownToTheSmallestSetting() {
        val source = image("big.png", 400, 300)
        val screen = start(CompressImageActivity::class.java, source)
        // The size label shows the source file's length in bytes.
        assertEquals("当前文件大小：${File(source).length()}", screen.findViewById<TextView>(R.id.tvsize).text)
        // Progress 0 is the smallest setting, labelled 10%.
        screen.findViewById<SeekBar>(R.id.sb_proportion).progress = 0
        assertEquals("10%", screen.findViewById<TextView>(R.id.tv_proportion).text)
        screen.findViewById<View>(R.id.top_bar_right_text).performClick()
        waitFor { screen.isFinishing }
        val out = newestSaved()
        // 10% of 400x300 is 40x30.
        assertEquals(listOf(40, 30), size(out.path))
        assertTrue(out.length() < File(source).length())
    }

    @Test
    fun changeFormatConvertsToTheChosenFormatAndRefusesTheSameOne() {
        val screen = start(ModifyPhotoFormatActivity::class.java, image("shot.png", 50, 40))
        assertTrue("PNG" in screen.findViewById<TextView>(R.id.tvImageInfo).text)
        val formats = rows(screen, R.id.rvPhotoFormat)
        // The second format row is the source's own format, so converting is refused with a toast
        // and nothing starts.
        formats[1].performClick()
        screen.findViewById<View>(R.id.top_bar_right_image).performClick()
        assertEquals("格式与原图一致，不需要转换", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)

        // The first row produces JPEG: the file ends in .jpg, starts with the FF D8 start-of-image
        // marker, and keeps 50x40.
        formats[0].performClick()
        screen.findViewById<View>(R.id.top_bar_right_image).performClick()
        val saved = saveOn(shadowOf(screen).nextStartedActivity)
        assertTrue(saved.name.endsWith(".jpg"))
        assertEquals(listOf(0xFF, 0xD8), saved.readBytes().take(2).map { it.toInt() and 0xFF })
        assertEquals(listOf(50, 40), size(saved.path))
    }

    @Test
    fun bmpRowsArePaddedToFourBytes() {
        // Five pixels wide, with the last pixel of row one red and the first of row two green. A
        // wrong row stride when reading back would shift where row two starts, and (0, 1) would
        // not be green.
        val bitmap = Bitmap.createBitmap(5, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE); setPixel(4, 0, Color.RED); setPixel(0, 1, Color.GREEN) }
        val read = BitmapFactory.decodeFile(ImageUtils.saveAsBmp(bitmap, File(app.cacheDir, "rows.bmp").path))
        assertEquals(listOf(Color.RED, Color.GREEN, Color.BLUE), listOf(read.getPixel(4, 0), read.getPixel(0, 1), read.getPixel(1, 1)))
    }

    @Test
    fun saveScreenDropsItsLoadingWhenThePictureDoesNotDecode() {
        val broken = File(app.cacheDir, "broken.png").apply { writeText("not a picture") }
        val intent = Intent(app, SavePhotoActivity::class.java).putExtra("model", SavePhotoModel(broken.path, 30, 20))
        val save = Robolectric.buildActivity(SavePhotoActivity::class.java, intent).setup().get()
        // The loading dialog closes even though decoding failed.
        waitFor { !ShadowDialog.getLatestDialog().isShowing }
        // Nothing was loaded, so saving starts no work.
        save.findViewById<View>(R.id.ivSave).performClick()
        // One 20 ms looper step runs anything the click posted.
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(save.isFinishing)
    }

    @Test
    fun changePixelSizeChecksTheInputAndSavesAtExactlyThatSize() {
        val screen = Robolectric.buildActivity(ModifyPhotoSizeActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.ivaddimg).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        // Answers the picker with a file URI to a 600x800 picture, then clears the started list so
        // later checks see only what the save starts.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(image("pick.png", 600, 800)))))
        shadowOf(screen).clearNextStartedActivities()
        waitFor { "像素：600 x 800" in screen.findViewById<TextView>(R.id.tvImageInfo).text }
        val presets = screen.findViewById<RecyclerView>(R.id.rvtype)
        // The presets arrive asynchronously; more than one row means the list is filled.
        waitFor { presets.adapter!!.itemCount > 1 }
        rows(screen, R.id.rvtype)[1].performClick()
        // Choosing a preset hides the list and shows its pixel size.
        assertEquals(View.GONE, presets.visibility)
        assertEquals("295 x 413", screen.findViewById<TextView>(R.id.tvTargetInch).text)

        val width = screen.findViewById<EditText>(R.id.etWidth)
        val height = screen.findViewById<EditText>(R.id.etHeight)
        // Each bad pair gets its own toast, with width checked before height. An empty value or 0
        // fails first on width, then on height, and values over the source's 600x800 fail on the
        // size limits.
        for ((w, h, message) in listOf(Triple("", "10", "请输入宽度"), Triple("0", "10", "请输入宽度"),
                Triple("10", "", "请输入高度"), Triple("10", "0", "请输入高度"),
                Triple("601", "10", "宽度不要超过原图宽度"), Triple("10", "801", "高度不要超过原图高度"))) {
            width.setText(w)
            height.setText(h)
            screen.findViewById<View>(R.id.ivSave).performClick()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // None of the bad inputs started the save screen.
        assertNull(shadowOf(screen).nextStartedActivity)
        width.setText("300")
        height.setText("200")
        screen.findViewById<View>(R.id.ivSave).performClick()
        // The saved picture has exactly the entered size, 300x200, though that changes the 600x800
        // source's proportions.
        assertEquals(listOf(300, 200), size(saveOn(shadowOf(screen).nextStartedActivity).path))
    }

    @Test
    fun cropReturnsTheFramedPartAtTheChosenRatio() {
        // Against a 400x200 picture, rb_crop2 yields 200x200, rb_crop4 160x200, and rb_crop1 the
        // whole 400x200. Each side may be 1 px off from rounding.
        for ((ratio, expected) in mapOf(R.id.rb_crop2 to listOf(200, 200), R.id.rb_crop4 to listOf(160, 200), R.id.rb_crop1 to listOf(400, 200))) {
            val screen = start(PsCropActivity::class.java, image("wide.png", 400, 200))
            val crop = screen.findViewById<ImageView>(R.id.crop_image)
            // The crop frame can only be placed once the image view has a size.
            waitFor { crop.drawable != null && crop.width > 0 }
            screen.findViewById<View>(ratio).performClick()
            screen.findViewById<View>(R.id.top_bar_right_image).performClick()
            waitFor { screen.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            // The cropped file's path comes back in the result's Picture extra.
            val got = size(shadowOf(screen).resultIntent.getStringExtra("Picture")!!)
            assertTrue("$got for $expected", got.zip(expected).all { (a, b) -> abs(a - b) <= 1 })
        }
        val cancelled = start(PsCropActivity::class.java, image("wide.png", 400, 200))
        // The left top-bar button cancels with RESULT_CANCELED.
        cancelled.findViewById<View>(R.id.top_bar_left_image).performClick()
        assertTrue(cancelled.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
        // Started without a Picture extra, the screen finishes at once.
        assertTrue(Robolectric.buildActivity(PsCropActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun myWorksListsNewestFirstPreviewsDeletesAndShowsTheEmptyView() {
        // The first work has a name and size; the second has neither and is saved later, so it is
        // listed first.
        PhotoEntity().apply { filePath = image("a.png", 30, 40); name = "一寸"; width = 295; height = 413 }.save()
        PhotoEntity().apply { filePath = image("b.png", 30, 40) }.save()
        val screen = Robolectric.buildActivity(MyWorkActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.list1)
        waitFor { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        // Each row shows name and size, with a fallback label for a work without them.
        assertEquals(listOf("其他编辑 无记录", "一寸 295X413px"),
            rows(screen, R.id.list1).map { "${it.findViewById<TextView>(R.id.tv1).text} ${it.findViewById<TextView>(R.id.tv2).text}" })

        rows(screen, R.id.list1)[0].performClick()
        val preview = ShadowDialog.getLatestDialog()
        assertTrue(preview.isShowing)
        // The preview is ready once its content view has a child.
        waitFor { (preview.window!!.decorView.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0) != null }
        preview.dismiss()

        rows(screen, R.id.list1)[0].findViewById<View>(R.id.qibdel).performClick()
        // Deleting the top row leaves the named work at the top.
        waitFor { list.adapter!!.itemCount == 1 && rows(screen, R.id.list1)[0].findViewById<TextView>(R.id.tv1)?.text == "一寸" }
        rows(screen, R.id.list1)[0].findViewById<View>(R.id.qibdel).performClick()
        // After the last delete the database is empty and the list keeps one row without tv1, the
        // empty view, which is why the item count stays 1.
        waitFor { LitePal.order("id desc").find(PhotoEntity::class.java).isEmpty() && rows(screen, R.id.list1).singleOrNull()?.findViewById<View>(R.id.tv1) == null }
        assertEquals(1, list.adapter!!.itemCount)
    }

    /** SavePhotoActivity as the user finishes it: wait for the picture, tap save, return the file written. */
    private fun saveOn(intent: Intent): File {
        assertEquals(SavePhotoActivity::class.java.name, intent.component!!.className)
        val save = Robolectric.buildActivity(SavePhotoActivity::class.java, intent).setup().get()
        // Save is pressed only after the picture is shown.
        waitFor { save.findViewById<ImageView>(R.id.show_img).drawable != null }
        save.findViewById<View>(R.id.ivSave).performClick()
        waitFor { save.isFinishing }
        return newestSaved()
    }

    /**
     * The most recently modified file in the image folder; if two files share a timestamp, the
     * first one listed wins.
     */
    private fun newestSaved() = File(App.getInstance().imagePath).listFiles()!!.maxByOrNull { it.lastModified() }!!

    private fun model(intent: Intent) = intent.getSerializableExtra("model") as SavePhotoModel

    /**
     * Every tool screen here takes the picture path in the Picture extra.
     */
    private fun <T : Activity> start(cls: Class<T>, picture: String): T =
        Robolectric.buildActivity(cls, Intent(app, cls).putExtra("Picture", picture)).setup().get()

    /** A white picture with a red figure standing at the bottom, written as a PNG file. */
    private fun image(name: String, w: Int, h: Int, figure: Boolean = true): String {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            // The figure spans the middle half across, from a quarter of the height down to the
            // bottom edge: for 60x60 that is (15, 15) to (45, 60).
            if (figure) drawRect(w / 4f, h / 4f, w * 3 / 4f, h.toFloat(), Paint().apply { color = Color.RED })
        }
        val file = File(app.cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /**
     * inJustDecodeBounds fills only outWidth and outHeight, which stay -1 for an undecodable file.
     */
    private fun size(path: String) = BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeFile(path, this) }
        .let { listOf(it.outWidth, it.outHeight) }

    /**
     * Compares the blue, green and red bytes separately and ignores alpha. FD0203 against F80608
     * differs by 5, 4 and 5, which passes a tolerance of 8.
     */
    private fun assertEquals(expected: Int, actual: Int, tolerance: Int) =
        assertTrue("${Integer.toHexString(actual)} vs ${Integer.toHexString(expected)}", (0..2).all { abs((expected shr it * 8 and 0xFF) - (actual shr it * 8 and 0xFF)) <= tolerance })

    /**
     * Copies the image matrix and returns its x and y translation.
     */
    private fun translation(view: ImageView) = FloatArray(9).also { Matrix(view.imageMatrix).getValues(it) }
        .let { listOf(it[Matrix.MTRANS_X], it[Matrix.MTRANS_Y]) }

    private fun touch(action: Int, x: Float, y: Float) = MotionEvent.obtain(0, 0, action, x, y, 0)

    /** Two fingers, at (100, 100) and (x, 100). */
    private fun pinch(action: Int, x: Float) = MotionEvent.obtain(0, 0, action, 2,
        Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
        arrayOf(MotionEvent.PointerCoords().apply { this.x = 100f; y = 100f }, MotionEvent.PointerCoords().apply { this.x = x; y = 100f }),
        0, 0, 1f, 1f, 0, 0, 0, 0)

    private fun rows(screen: Activity, list: Int): List<View> {
        idle()
        val rv = screen.findViewById<RecyclerView>(list)
        // Only positions with a bound view holder are returned, so rows not laid out are skipped
        // and the list can be shorter than the adapter.
        return (0 until rv.adapter!!.itemCount).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }
    }

    private fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is android.view.ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Work started on another thread (the save, segmentation) ends in a startActivity; waits for it. */
    private fun waitForStart(screen: Activity): Intent {
        var next: Intent? = null
        // nextStartedActivity consumes the intent, so the first non-null one is kept across polls.
        waitFor { next = next ?: shadowOf(screen).nextStartedActivity; next != null }
        return next!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** Worker threads and Glide finish off the main thread, so the main looper is run until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // 20 s of wall time, in nanoseconds.
        val end = System.nanoTime() + 20_000_000_000
        while (!condition() && System.nanoTime() < end) {
            Thread.sleep(10)
            idle()
        }
        // Fails the test when the condition still does not hold at the deadline.
        assertTrue(condition())
    }
}
