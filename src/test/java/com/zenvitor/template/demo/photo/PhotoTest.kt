/*
 * Drives the photo flow in Robolectric with native graphics: shooting or picking a picture in
 * PhotographActivity, editing it in EditActivity, and saving it in SavePhotoActivity, all against
 * StubServer. Helpers draw a synthetic figure, save it to the cache, register fake cameras, and
 * answer pickers the way the platform would. Much of the app's work runs on background threads, so
 * waitUntil alternates real sleeps with idling the main looper until a condition holds.
 * AdConfig.adClosed is static and shared, so it is reset before and after every test.
 */
package com.zenvitor.template.demo.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SurfaceTexture
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import com.yiganza.enozhhu.hagjan.R
import com.zenvitor.template.demo.App
import com.zenvitor.template.demo.activity.EditActivity
import com.zenvitor.template.demo.activity.PhotographActivity
import com.zenvitor.template.demo.activity.SavePhotoActivity
import com.zenvitor.template.demo.ad.AdConfig
import com.zenvitor.template.demo.entity.IdPhotoModel
import com.zenvitor.template.demo.entity.PhotoEntity
import com.google.gson.Gson
import com.zenvitor.template.demo.loginAndVip.model.User
import com.zenvitor.template.demo.loginAndVip.ui.LoginCodeActivity
import com.zenvitor.template.demo.loginAndVip.ui.LoginIndexActivity
import com.zenvitor.template.demo.loginAndVip.ui.VipActivity
import com.zenvitor.template.demo.session.UserManager
import com.zenvitor.template.demo.util.ImageUtils
import com.zenvitor.template.demo.view.EraserImageView
import com.zenvitor.template.demo.view.camera2.AutoFitTextureView
import com.zenvitor.template.demo.view.stickeredit.StickerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder
import server.StubServer
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread
import kotlin.math.abs

/** Photo area: take a photo, pick from the album, edit, save. Images are drawn here: a figure on a plain background. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoTest {
    /**
     * The application context, used to build intents, resolve drawables and reach system services.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The head's colour. The cut-out test expects it unchanged, and the beauty test expects it
     * lifted.
     */
    private val skin = Color.rgb(200, 150, 120)

    @Before
    fun setUp() {
        StubServer.ensureStarted()
        // All-files access (Android 11+) is granted to the app on its storage volume.
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // The save test sets this flag to true; resetting it here keeps that from leaking into
        // other tests.
        AdConfig.adClosed = false
    }

    @After
    fun tearDown() {
        AdConfig.adClosed = false
    }

    /**
     * Advances the main looper's clock by the given time (20 ms by default) and runs every task
     * due in that window.
     */
    private fun idle(millis: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun waitUntil(condition: () -> Boolean) {
        // There is a 30-second budget, and the assertion fails the test once it has passed without
        // the condition holding.
        val end = SystemClock.uptimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out", SystemClock.uptimeMillis() < end)
            // The real sleep gives worker threads time to post results, and idle() then runs those
            // posts on the main looper.
            Thread.sleep(20)
            idle()
        }
    }

    /** Head and body of a figure; background light grey or transparent. */
    private fun figure(background: Int): Bitmap {
        // The figure is 300x400. The head circle is centred at (150,130) with radius 60, so it
        // covers y 70 to 190, and the body fills x 60 to 240 from y 210 down. A point such as
        // (5,5) is always background.
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(background)
        val canvas = Canvas(bitmap)
        canvas.drawCircle(150f, 130f, 60f, Paint().apply { color = skin })
        canvas.drawRect(60f, 210f, 240f, 400f, Paint().apply { color = Color.rgb(40, 60, 120) })
        return bitmap
    }

    private fun save(bitmap: Bitmap, name: String, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): File {
        val file = File(context.cacheDir, name)
        // Quality 100 matters only for JPEG; PNG is lossless and ignores it.
        file.outputStream().use { bitmap.compress(format, 100, it) }
        return file
    }

    private fun model() = IdPhotoModel().apply {
        // The "一寸" spec is 295x413 pixels electronically and 25x35 for print; the save test
        // expects the composed photo at 295x413.
        title = "一寸"; electronicWidth = 295; electronicHeight = 413; printingWidth = 25; printingHeight = 35
    }

    /**
     * Builds camera characteristics through Robolectric's shadow and registers them with the
     * shadow CameraManager under the given id. Both formats offer only 640x480, with a sensor
     * orientation of 90.
     */
    private fun addCamera(id: String, facing: Int, flash: Boolean, faceModes: IntArray) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash)
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(characteristics).set(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES, faceModes)
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            // Internal (HAL) formats: 0x21 BLOB (JPEG), 0x22 IMPLEMENTATION_DEFINED (preview).
            StreamConfigurationMapBuilder.newBuilder().addOutputSize(0x21, Size(640, 480)).addOutputSize(0x22, Size(640, 480)).build())
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera(id, characteristics)
    }

    private fun photograph(): PhotographActivity {
        // Cameras are registered only while the list is empty, so the second and third calls in a
        // test reuse the same ids.
        if (context.getSystemService(CameraManager::class.java).cameraIdList.isEmpty()) {
            // Back camera: flash, no face detection. Front camera: face detection, no flash.
            addCamera("0", CameraCharacteristics.LENS_FACING_BACK, true, intArrayOf(0))
            addCamera("1", CameraCharacteristics.LENS_FACING_FRONT, false, intArrayOf(0, 1))
        }
        // The activity reads its spec from the "IdPhotoModel" extra.
        val intent = Intent(context, PhotographActivity::class.java).putExtra("IdPhotoModel", model())
        // setup() runs the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(PhotographActivity::class.java, intent).setup().get()
    }

    /** Taps the album button and hands back the file as the picker would. */
    private fun pickFromAlbum(activity: PhotographActivity, file: File) {
        activity.findViewById<View>(R.id.qib_ablum).performClick()
        // Answers the pick request the click started with RESULT_OK and a file Uri, which calls
        // the activity's result handler.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * Collects the text of every TextView under the view, depth first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitForStart(activity: Activity, vararg targets: Class<*>): Intent {
        var started: Intent? = null
        // nextStartedActivity pops the queue, so intents for other screens are thrown away while
        // waiting; the first intent whose component class matches a target ends the wait.
        waitUntil { shadowOf(activity).nextStartedActivity?.takeIf { i -> targets.any { it.name == i.component?.className } }?.also { started = it } != null }
        return started!!
    }

    /**
     * Checks whether any text in the latest dialog contains the given text; it needs a dialog to
     * have been shown.
     */
    private fun dialogShows(text: String) = texts(ShadowDialog.getLatestDialog().window!!.decorView).any { text in it }

    /**
     * The first idle lets the RecyclerView lay out, so a holder exists at that position; without
     * it the !! fails. The second idle runs work the click posted.
     */
    private fun RecyclerView.clickItem(position: Int) {
        idle()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are the same instant, and meta state is 0; the view gets the
        // event directly.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun takePhoto_guidesTipFlash_noFaceRefuses_thenShootsToEditor() {
        val activity = photograph()
        val texture = activity.findViewById<AutoFitTextureView>(R.id.auto_fit_texture_view)
        // The platform hands the view its surface; the helper then opens the front camera.
        val surface = SurfaceTexture(false)
        texture.setSurfaceTexture(surface)
        // The listener is called by hand with the surface, because Robolectric never delivers it;
        // this is what makes the camera helper open a camera.
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(surface, 480, 640)
        // Ten rounds of a 20 ms sleep and an idle let the camera's open and session callbacks
        // arrive and run.
        repeat(10) { Thread.sleep(20); idle() }

        // The tip overlay opens from its button and closes when the overlay itself is tapped.
        activity.findViewById<View>(R.id.qib_tip).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cltip).visibility)
        activity.findViewById<View>(R.id.cltip).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cltip).visibility)

        activity.findViewById<View>(R.id.qib_position).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.clt_position).visibility)
        // Choosing the man option and then item 1 of recycler_woman makes the position guide image
        // visible.
        activity.findViewById<View>(R.id.qtv_man).performClick()
        activity.findViewById<RecyclerView>(R.id.recycler_woman).clickItem(1)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.img_position).visibility)

        // The front camera detects no face (Robolectric's session reports no results): the shutter refuses.
        activity.findViewById<View>(R.id.qib_photograph).performClick()
        idle()
        assertTrue(dialogShows("未检测到人脸，请保持正脸看向镜头"))
        // A full second of looper time passes, so work the refusal scheduled has run before the
        // camera is switched.
        idle(1000)

        // Switch to the back camera, which has a flash and no face detection, so the shutter takes the picture.
        val flash = activity.findViewById<android.widget.ImageView>(R.id.qib_flash)
        activity.findViewById<View>(R.id.qib_switch).performClick()
        repeat(10) { Thread.sleep(20); idle() }
        flash.performClick()
        // The drawables are compared by constantState, which tells which mipmap the button shows:
        // ic_photograph_flash_o once the flash is on.
        assertEquals(context.getDrawable(R.mipmap.ic_photograph_flash_o)!!.constantState, flash.drawable.constantState)
        // Switching to the front camera, which has no flash, turns the flash off; then back for the shot.
        Thread.sleep(250)
        activity.findViewById<View>(R.id.qib_switch).performClick()
        // Switching to the camera without a flash puts the icon back to ic_photograph_flash_f.
        assertEquals(context.getDrawable(R.mipmap.ic_photograph_flash_f)!!.constantState, flash.drawable.constantState)
        Thread.sleep(250)
        activity.findViewById<View>(R.id.qib_switch).performClick()
        repeat(10) { Thread.sleep(20); idle() }
        activity.findViewById<View>(R.id.qib_photograph).performClick()
        idle()
        // The latest dialog is still the earlier refusal, now closed, so this shot raised no new
        // refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Robolectric's camera delivers no frame: the test hands over the saved picture as the camera helper
        // would; it goes on to the cut-out and the editor.
        activity.onSavePictureSuccess(save(figure(Color.rgb(235, 235, 235)), "shot.jpg", Bitmap.CompressFormat.JPEG).path)
        waitForStart(activity, EditActivity::class.java)
        surface.release()
    }

    @Test
    fun pickFromAlbum_cutsOutPortrait_opensEditor_orSaysNoNetwork() {
        val activity = photograph()
        val picked = save(figure(Color.rgb(235, 235, 235)), "album.png")
        pickFromAlbum(activity, picked)
        val started = waitForStart(activity, EditActivity::class.java)
        // Once it has handed the picture to the editor, the photograph screen finishes.
        assertTrue(activity.isFinishing)
        // The cut-out keeps the figure and makes the grey background transparent.
        val cutOut = BitmapFactory.decodeFile(started.getStringExtra("path"))
        // The corner pixel is fully transparent and the head centre keeps the exact skin colour,
        // so the figure survives the cut-out.
        assertEquals(0, Color.alpha(cutOut.getPixel(5, 5)))
        assertEquals(skin, cutOut.getPixel(150, 130))

        // A picture just over 1.5 MiB is re-encoded at a high JPEG quality before the cut-out, not near zero.
        val noise = Bitmap.createBitmap(750, 750, Bitmap.Config.ARGB_8888).apply {
            val random = java.util.Random(1)
            // or -0x1000000 sets the alpha byte to fully opaque. The seed of 1 makes the noise,
            // and so the file size, the same on every run.
            setPixels(IntArray(750 * 750) { random.nextInt() or -0x1000000 }, 0, 750, 0, 0, 750, 750)
            // With no alpha the PNG stores only colour, which keeps its size inside the range
            // checked below.
            setHasAlpha(false)
        }
        val large = save(noise, "large.png")
        // 1_572_864 is 1.5 × 1024 × 1024, so this holds the file just over 1.5 MiB and under
        // 2,000,000 bytes.
        assertTrue(large.length() in 1_572_864..2_000_000)
        val big = photograph()
        pickFromAlbum(big, large)
        waitForStart(big, EditActivity::class.java)
        // The newest .jpg in the temp cache path is taken to be the copy made for the cut-out.
        val copy = File(App.getInstance().tempCachePath).listFiles { f -> f.name.endsWith(".jpg") }!!.maxByOrNull { it.lastModified() }!!
        // Random noise compresses poorly, so a quality driven near zero would shrink the copy far
        // below this quarter of the original.
        assertTrue(copy.length() > large.length() / 4)

        // Without network the page says so and stays.
        val offline = photograph()
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        pickFromAlbum(offline, picked)
        idle()
        assertEquals("网络不可用，请连接网络~", ShadowToast.getTextOfLatestToast())
        assertFalse(offline.isFinishing)
    }

    @Test
    fun uploadCopyIsUprightAndStopsWhenReencodingNoLongerShrinks() {
        val shot = save(figure(Color.rgb(235, 235, 235)), "turned.jpg", Bitmap.CompressFormat.JPEG)
        // The EXIF tag marks the 300x400 JPEG as rotated 90 degrees.
        ExifInterface(shot.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()); saveAttributes() }
        // No re-encoding reaches 1000 bytes; on a daemon thread, a loop that never ends only fails the test.
        var copy: String? = null
        // join waits at most 20 seconds. If the thread is still running then, copy is still null
        // and the !! below fails the test.
        thread(isDaemon = true) { copy = ImageUtils.compressImageFile(shot.path, 4096, 1000) }.join(20_000)
        val upright = BitmapFactory.decodeFile(copy!!)
        // The copy is 400 wide and 300 tall: the 300x400 pixels are turned as the EXIF tag says.
        assertEquals(listOf(400, 300), listOf(upright.width, upright.height))
    }

    private fun editor(): EditActivity {
        // The portrait has a transparent background, so the editor's background colour shows
        // around the figure.
        val portrait = save(figure(Color.TRANSPARENT), "portrait.png")
        val intent = Intent(context, EditActivity::class.java).putExtra("path", portrait.path).putExtra("IdPhotoModel", model())
        val activity = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        // Lets work the editor posted while starting up run before the test begins interacting
        // with it.
        idle()
        return activity
    }

    @Test
    fun edit_backgroundBeautyClothesEraser_undoRedoCompareBack() {
        val activity = editor()
        val tabs = activity.findViewById<RecyclerView>(R.id.rvtype)
        val bg = activity.findViewById<View>(R.id.bgColorView)
        // Background: red, undo back to blue, redo to red.
        activity.findViewById<RecyclerView>(R.id.rvColor).clickItem(2)
        assertEquals(Color.parseColor("#FD0203"), (bg.background as ColorDrawable).color)
        activity.findViewById<View>(R.id.qibRedo).performClick()
        assertEquals(Color.parseColor("#438DDB"), (bg.background as ColorDrawable).color)
        activity.findViewById<View>(R.id.qibUndo).performClick()
        assertEquals(Color.parseColor("#FD0203"), (bg.background as ColorDrawable).color)

        // Beauty: whitening lifts the skin of the portrait.
        val eraser = activity.findViewById<EraserImageView>(R.id.eraserImage)
        // Tab 1 opens the beauty panel.
        tabs.clickItem(1)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cltBty).visibility)
        val seekBar = activity.findViewById<View>(R.id.sbBeauty)
        // A down and an up at 80% of the seek bar's width set the beauty level to that point.
        touch(seekBar, MotionEvent.ACTION_DOWN, seekBar.width * 0.8f, seekBar.height / 2f)
        touch(seekBar, MotionEvent.ACTION_UP, seekBar.width * 0.8f, seekBar.height / 2f)
        // The beauty effect is applied asynchronously. The wait ends when the head's centre pixel
        // changes, and the test then expects its red channel above 200.
        waitUntil { eraser.bitmap.getPixel(150, 130) != skin }
        assertTrue(Color.red(eraser.bitmap.getPixel(150, 130)) > Color.red(skin))

        // Clothes: a garment sticker, removed again with "none".
        val stickers = activity.findViewById<StickerView>(R.id.stickerView)
        tabs.clickItem(2)
        val dresses = activity.findViewById<RecyclerView>(R.id.recyclerWoman)
        // Garment item 3 places a sticker, and item 0 clears the sticker view again.
        dresses.clickItem(3)
        assertFalse(stickers.isNoneSticker)
        dresses.clickItem(0)
        assertTrue(stickers.isNoneSticker)

        // Eraser: a stroke over the portrait, then undo.
        tabs.clickItem(3)
        touch(stickers, MotionEvent.ACTION_DOWN, stickers.width / 2f, 10f)
        touch(stickers, MotionEvent.ACTION_MOVE, stickers.width / 2f, stickers.height - 10f)
        touch(stickers, MotionEvent.ACTION_UP, stickers.width / 2f, stickers.height - 10f)
        assertTrue(eraser.isDoErase)
        val undoStroke = activity.findViewById<View>(R.id.ibUndo)
        // The undo button turns selected when there is a stroke to undo, and tapping it clears the
        // erase state.
        assertTrue(undoStroke.isSelected)
        undoStroke.performClick()
        assertFalse(eraser.isDoErase)

        // Holding compare shows the original.
        val compare = activity.findViewById<View>(R.id.ibReview)
        // The original image is visible only while compare is held down, and it hides again on
        // release.
        touch(compare, MotionEvent.ACTION_DOWN, 1f, 1f)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imgInit).visibility)
        touch(compare, MotionEvent.ACTION_UP, 1f, 1f)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.imgInit).visibility)

        // Back asks before leaving (first back closes the eraser panel).
        tabs.clickItem(0)
        // A second of looper time lets the tab change settle before back is pressed.
        idle(1000)
        activity.onBackPressed()
        idle()
        // Back brings up the exit confirmation and the editor stays open.
        assertTrue(dialogShows("确定要退出编辑吗？"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun save_loginAndVipGate_thenWatermarkedPhotoInAlbumAndMyWorks() {
        val activity = editor()
        // Logged out: saving asks to log in.
        activity.findViewById<View>(R.id.top_bar_right_image).performClick()
        idle()
        // Either login screen counts as the login prompt.
        waitForStart(activity, LoginIndexActivity::class.java, LoginCodeActivity::class.java)

        // Logged in without VIP: saving opens the VIP page.
        UserManager.getInstance().updateUser(Gson().fromJson("{\"username\":\"13800000000\"}", User::class.java))
        activity.findViewById<View>(R.id.top_bar_right_image).performClick()
        waitForStart(activity, VipActivity::class.java)

        // Ads closed: the photo is composed at the spec's pixel size and the save page opens.
        AdConfig.adClosed = true
        activity.findViewById<View>(R.id.top_bar_right_image).performClick()
        val next = waitForStart(activity, SavePhotoActivity::class.java)
        val save = Robolectric.buildActivity(SavePhotoActivity::class.java, next).setup().get()
        assertEquals(View.VISIBLE, save.findViewById<View>(R.id.ivWatermark).visibility)
        // The save page's model, under the "model" extra, points to the composed photo, which must
        // match the spec's 295x413 pixels.
        val composed = BitmapFactory.decodeFile((next.getSerializableExtra("model") as com.zenvitor.template.demo.entity.SavePhotoModel).photoPath)
        assertEquals(295, composed.width)
        assertEquals(413, composed.height)

        save.findViewById<View>(R.id.ivSave).performClick()
        // Tapping save finishes the save page once the work is done, and the test waits for that.
        waitUntil { save.isFinishing }
        // Ordering by id, newest first, makes works[0] the photo this test saved.
        val works = LitePal.order("id desc").find(PhotoEntity::class.java)
        val saved = File(works[0].filePath)
        assertEquals(File(App.getInstance().imagePath), saved.parentFile)
        assertEquals("一寸", works[0].name)
        // Not VIP: the watermark is in the saved pixels.
        val photo = BitmapFactory.decodeFile(saved.path)
        // At the corner the saved blue channel differs by more than 20 from the composed one,
        // which shows the watermark is drawn into the saved pixels.
        assertTrue(abs(Color.blue(photo.getPixel(5, 5)) - Color.blue(composed.getPixel(5, 5))) > 20)
        assertTrue(activity.isFinishing)
    }
}
