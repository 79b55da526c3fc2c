/*
 * Checks the photo-spec catalogue that MainActivity shows in HomeFragment and
 * SpecificationFragment: type tabs, spec rows, search, permission handling before the photograph
 * screen, and the Home tiles. setUp builds MainActivity, finds the single instance of each
 * fragment, and waits for both adapters to load from StubServer. items lays a list out at a fixed
 * 1080x4000 so every row has a view, and texts, rows and marked read what those rows show.
 * startedSpec pops the next started intent, checks it targets PhotographActivity, and returns the
 * spec it carries.
 */
package com.zenvitor.template.demo.specs

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.yiganza.enozhhu.hagjan.R
import com.zenvitor.template.demo.activity.ChangePicBgActivity
import com.zenvitor.template.demo.activity.CompressImageActivity
import com.zenvitor.template.demo.activity.MainActivity
import com.zenvitor.template.demo.activity.ModifyPhotoFormatActivity
import com.zenvitor.template.demo.activity.ModifyPhotoSizeActivity
import com.zenvitor.template.demo.activity.MyWorkActivity
import com.zenvitor.template.demo.activity.PhotographActivity
import com.zenvitor.template.demo.entity.IdPhotoModel
import com.zenvitor.template.demo.fragment.HomeFragment
import com.zenvitor.template.demo.fragment.SpecificationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import java.io.File
import java.time.Duration

/** The spec catalogue on the Home and Specifications tabs and the Home tiles, as MainActivity joins them. */
@RunWith(RobolectricTestRunner::class)
class SpecsTest {
    private lateinit var main: MainActivity
    private lateinit var home: HomeFragment
    private lateinit var spec: SpecificationFragment
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.ensureStarted()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // single() fails the test unless exactly one fragment of each type is attached.
        home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        spec = main.supportFragmentManager.fragments.filterIsInstance<SpecificationFragment>().single()
        // The catalogue loads asynchronously, so the tests wait until both lists have data.
        waitFor { home.photoAdapter.data.isNotEmpty() && spec.photoAdapter.data.isNotEmpty() }
    }

    @Test
    fun bothTabsListSpecsOfTheTappedType() {
        for (tab in listOf(home, spec)) {
            // Both tabs list the same five types in order, the first type is marked, and its first
            // row is "一寸 25x35mm".
            assertEquals(listOf("寸照", "签证", "考试", "采集", "证件"), texts(tab, R.id.rvtype, R.id.tvname))
            assertEquals(0, marked(tab))
            assertEquals("一寸 25x35mm", rows(tab).first())
        }
        tapRow(spec, R.id.rvtype, 2)
        // Tapping a type reloads the list. The wait ends when the first row belongs to the tapped
        // type, "考试".
        waitFor { spec.photoAdapter.data.first().typeName == "考试" }
        assertEquals(2, marked(spec))
        assertEquals("国家公务员考试 25x35mm", rows(spec).first())
    }

    @Test
    fun visaTypeHasItsExactRows() {
        tapRow(home, R.id.rvtype, 1)
        waitFor { home.photoAdapter.data.first().typeName == "签证" }
        assertEquals(1, marked(home))
        // The visa rows are checked field by field: title, electronic width x height, print width
        // x height.
        assertEquals(listOf("美国签证 602x602 51x51", "日本签证 531x531 45x45", "韩国签证 413x531 35x45",
            "申根签证 413x531 35x45", "英国签证 413x531 35x45", "越南签证 472x709 40x60"),
            home.photoAdapter.data.map { "${it.title} ${it.electronicWidth}x${it.electronicHeight} ${it.printingWidth}x${it.printingHeight}" })
        assertEquals("越南签证 40x60mm", rows(home).last())
    }

    @Test
    fun searchListsMatchesAndClearingRestoresTheCatalogue() {
        val edit = spec.requireView().findViewById<EditText>(R.id.edit)
        // Any text in the field makes the clear button visible.
        edit.setText("一寸")
        assertEquals(View.VISIBLE, view(spec, R.id.qibdel).visibility)
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        // A search shows only the results list and hides the type and spec lists.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(R.id.rvsearch, R.id.rvtype, R.id.rvlist).map { view(spec, it).visibility })
        assertEquals(listOf("一寸", "小一寸", "大一寸"), spec.searchAdapter.data.map { it.title })
        // Search rows join tv2 and tv3 as in the main list; the second match reads "小一寸 22x32mm".
        assertEquals("小一寸 22x32mm", texts(spec, R.id.rvsearch, R.id.tv2).zip(texts(spec, R.id.rvsearch, R.id.tv3)) { a, b -> "$a $b" }[1])

        // Clearing empties the field, restores both catalogue lists, and hides the results and the
        // clear button.
        view(spec, R.id.qibdel).performClick()
        assertEquals("", edit.text.toString())
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(R.id.rvsearch, R.id.rvtype, R.id.rvlist, R.id.qibdel).map { view(spec, it).visibility })
    }

    @Test
    fun emptySearchKeyShowsATip() {
        // Searching with an empty field shows a tip dialog and leaves the results list hidden.
        spec.requireView().findViewById<EditText>(R.id.edit).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && "请输入搜索内容" in allTexts(it.window!!.decorView) })
        assertEquals(View.GONE, view(spec, R.id.rvsearch).visibility)
    }

    @Test
    fun pickingASpecWithPermissionsOpensThePhotographScreen() {
        // With both permissions granted, a tap goes straight to the photograph screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tapRow(home, R.id.rvlist, 0)
        assertEquals("一寸", startedSpec().title)

        // "美国" matches the US visa spec, which becomes the first search result.
        spec.requireView().findViewById<EditText>(R.id.edit).apply { setText("美国") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        tapRow(spec, R.id.rvsearch, 0)
        assertEquals("美国签证", startedSpec().title)
    }

    @Test
    fun pickingASpecWithoutPermissionAsksForTheCameraFirst() {
        // Without permissions, tapping row 1 ("小一寸") starts nothing and shows a dialog explaining
        // what the camera is for.
        tapRow(spec, R.id.rvlist, 1)
        assertNull(shadowOf(main).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue("用于拍摄照片，进行证件照制作。" in allTexts(dialog.window!!.decorView))
        // Confirming the dialog requests the CAMERA permission alone.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The result is delivered by hand after granting, and the pending spec "小一寸" then opens
        // the photograph screen.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals("小一寸", startedSpec().title)
    }

    @Test
    fun homeTilesOpenTheirScreensAndIgnoreASecondTapWithin200ms() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Each tile opens its own fixed spec, given here as title, pixel size and print size.
        val sizes = mapOf(R.id.qib1 to "一寸 295x413 25x35", R.id.qib2 to "二寸 413x578 35x49", R.id.qib3 to "大二寸 413x626 35x53")
        for ((tile, size) in sizes) {
            view(home, tile).performClick()
            // The second tap comes at once, inside the 200 ms window, so only one screen starts.
            // After startedSpec pops it the queue is empty.
            view(home, tile).performClick()
            val model = startedSpec()
            assertEquals(size, model.run { "$title ${electronicWidth}x$electronicHeight ${printingWidth}x$printingHeight" })
            assertNull(shadowOf(main).nextStartedActivity)
        }
        // A real 201 ms pause moves past the window, so the next tap opens the photograph screen
        // again.
        Thread.sleep(201)
        view(home, R.id.qib1).performClick()
        assertEquals("一寸", startedSpec().title)

        // A three-byte file stands in for the picked picture, so the copy the app makes can be
        // compared byte for byte.
        val picked = File(app.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val pickers = mapOf(R.id.qib_change_bg to ChangePicBgActivity::class.java,
            R.id.qib_change_format to ModifyPhotoFormatActivity::class.java, R.id.qib_change_size to CompressImageActivity::class.java)
        for ((tile, screen) in pickers) {
            view(home, tile).performClick()
            // Each picker tile first starts an ACTION_GET_CONTENT request for a result.
            val pick = shadowOf(main).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            val started = shadowOf(main).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            // The started screen gets a "Picture" path whose file holds exactly the picked bytes.
            assertEquals(listOf<Byte>(1, 2, 3), File(started.getStringExtra("Picture")!!).readBytes().toList())
        }
        view(home, R.id.qib_crop).performClick()
        assertEquals(ModifyPhotoSizeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        view(home, R.id.qib_picter).performClick()
        assertEquals(MyWorkActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    private fun startedSpec(): IdPhotoModel {
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PhotographActivity::class.java.name, intent.component!!.className)
        return intent.getParcelableExtra("IdPhotoModel")!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** The catalogue loads on worker threads, so the main looper is run until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // Ten seconds, in nanoseconds.
        val end = System.nanoTime() + 10_000_000_000
        while (!condition() && System.nanoTime() < end) {
            Thread.sleep(10)
            idle()
        }
        // Checks once more after the loop, so a condition still false at the deadline fails the
        // test.
        assertTrue(condition())
    }

    private fun view(tab: Fragment, id: Int) = tab.requireView().findViewById<View>(id)

    private fun items(tab: Fragment, list: Int): List<View> {
        idle()
        val rv = view(tab, list) as RecyclerView
        // Measuring exactly 1080x4000 before layout makes the RecyclerView bind every row, so each
        // position has a holder and the !! does not fail.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun texts(tab: Fragment, list: Int, text: Int) = items(tab, list).map { it.findViewById<TextView>(text).text.toString() }

    /**
     * Pairs each row's tv2 and tv3 texts, for example "一寸 25x35mm".
     */
    private fun rows(tab: Fragment) = texts(tab, R.id.rvlist, R.id.tv2).zip(texts(tab, R.id.rvlist, R.id.tv3)) { a, b -> "$a $b" }

    /**
     * The index of the type row whose selection mark is visible, or -1 if none is.
     */
    private fun marked(tab: Fragment) = items(tab, R.id.rvtype).indexOfFirst { it.findViewById<View>(R.id.ivsel).visibility == View.VISIBLE }

    /**
     * Idles after the click so that work the tap posted has run before the caller checks the
     * result.
     */
    private fun tapRow(tab: Fragment, list: Int, position: Int) {
        items(tab, list)[position].performClick()
        idle()
    }

    /**
     * Collects the text of every TextView under root, depth first; dialog checks search it for a
     * substring.
     */
    private fun allTexts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { allTexts(root.getChildAt(it)) }
        else -> emptyList()
    }
}
