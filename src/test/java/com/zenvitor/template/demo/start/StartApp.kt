/*
 * Walks the app from its launcher entry to the screen where it stops moving on by itself, then
 * exercises that screen's tab bar, saving a PNG of every screen, dialog and tab page in order.
 * start runs a loop in which each started Intent becomes the next activity. waitForNextScreen
 * advances the main looper and answers dialogs until a new Intent appears or three seconds of app
 * time pass quietly, and save renders the window into a bitmap. The shot counter and the set of
 * handled dialogs are shared by all steps, so file prefixes rise across the run and no dialog is
 * answered twice.
 */
package com.zenvitor.template.demo.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.qmuiteam.qmui.widget.tab.QMUITabView
import com.yiganza.enozhhu.hagjan.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import java.io.File
import java.time.Duration

/**
 * The start command (README): starts the stub server, launches the manifest's launcher activity and follows
 * the app's own navigation, printing each screen reached and saving a screenshot of it under target/start/.
 * Not a test (the name does not end in Test); run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    private val dir = File("target/start").apply { mkdirs() }
    private var shots = 0
    /**
     * Dialogs already answered. getLatestDialog keeps returning the same dialog until another is
     * shown, so without this set it would be saved and tapped on every poll.
     */
    private val handledDialogs = mutableSetOf<Dialog>()

    @Test
    fun start() {
        StubServer.ensureStarted()
        val app = RuntimeEnvironment.getApplication()
        // The manifest's launcher intent. If it is null the loop never runs, and the !! on last
        // fails.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var previous: ActivityController<out Activity>? = null
        var last: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            // The old screen is paused and stopped before the new one is built, as in a foreground
            // switch. It is destroyed only if it called finish, so screens left in the back stack
            // stay alive.
            previous?.let { if (it.get().isFinishing) it.pause().stop().destroy() else it.pause().stop() }
            val controller = Robolectric.buildActivity(cls, intent).setup()
            previous = controller
            last = controller.get()
            println("Screen reached: ${cls.simpleName}")
            // 300 ms of app time, six 50 ms looper steps, pass before the first screenshot, so
            // initial layout and posted work have run.
            settle(300)
            save(last, cls.simpleName)
            // Null when nothing was started for three quiet seconds, which ends the loop with last
            // holding the resting screen.
            intent = waitForNextScreen(last)
        }
        println("Screen stays: ${last!!.javaClass.simpleName}")
        tapTabs(last)
        println("Screenshots in ${dir.absolutePath}")
    }

    /** Lets the screen do its own work; answers its own dialogs as a user would (agree); returns the next screen. */
    private fun waitForNextScreen(activity: Activity): Intent? {
        // App time, which idleFor in settle advances; about 30 rounds of settle(100) without
        // events end the wait.
        var quietSince = SystemClock.uptimeMillis()
        while (SystemClock.uptimeMillis() - quietSince < 3000) {
            settle(100)
            // nextStartedActivity consumes the intent, so it is returned at once.
            shadowOf(activity).nextStartedActivity?.let { return it }
            val dialog = ShadowDialog.getLatestDialog()
            // add returns false for a dialog already handled, so each dialog is logged, saved and
            // answered once.
            if (dialog != null && dialog.isShowing && handledDialogs.add(dialog)) {
                val agree = dialog.findViewById<View>(R.id.tvPrivacyAgree)
                println("Dialog shown on ${activity.javaClass.simpleName}" + if (agree != null) ": privacy consent" else "")
                save(activity, activity.javaClass.simpleName + "-dialog", dialog)
                if (agree != null) {
                    println("Tap: agree")
                    agree.performClick()
                }
                // A dialog restarts the quiet period, giving the screen a full three seconds to
                // react to the answer.
                quietSince = SystemClock.uptimeMillis()
            }
        }
        return null
    }

    /** Taps each tab of the screen's tab bar and saves the page it shows. */
    private fun tapTabs(activity: Activity) {
        // Tabs are found anywhere in the window in pre-order of the view tree, so they are tapped
        // in their container's child order.
        val tabs = descendants(activity.window.decorView).filterIsInstance<QMUITabView>()
        tabs.forEachIndexed { i, tab ->
            tap(tab)
            settle(600)
            // The page is the first fragment whose visible hint is true. With none, or with an
            // activity that is not a FragmentActivity, the name becomes "null" in the log and the
            // file name.
            val page = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
                ?.firstOrNull { @Suppress("DEPRECATION") it.userVisibleHint }?.javaClass?.simpleName
            println("Tab ${i + 1} tapped: $page")
            save(activity, "${activity.javaClass.simpleName}-tab${i + 1}-$page")
        }
    }

    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        // The centre of the view in its own coordinates, since the event goes straight to the
        // view.
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up follows the down by 50 ms at the same point, so the view sees a click, not a
        // drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun descendants(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()

    /** Runs the main looper for [millis] of app time while background threads (network, IO) get real time. */
    private fun settle(millis: Long) {
        var left = millis
        while (left > 0) {
            // The 20 ms real sleep lets network and IO threads finish before the looper runs what
            // they posted; settle(300) costs about 120 ms of wall time.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Counts in whole 50 ms steps: settle(120) runs three steps, 150 ms.
            left -= 50
        }
    }

    private fun save(activity: Activity, name: String, dialog: Dialog? = null) {
        val root = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        // With the xhdpi qualifiers, the 360x640 dp screen is 720x1280 pixels.
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        draw(root, canvas, metrics.widthPixels, metrics.heightPixels)
        if (dialog != null) {
            // A semi-transparent black layer over the screen, like a dialog's dim.
            canvas.drawColor(0x99000000.toInt())
            val view = dialog.window!!.decorView
            // A dialog window never laid out gets an AT_MOST layout, so it keeps its wrapped size
            // instead of filling the screen.
            if (view.width == 0) layout(view, metrics.widthPixels, metrics.heightPixels, false)
            canvas.save()
            // Centres the dialog: a 600x400 dialog on 720x1280 is drawn at (60, 440).
            canvas.translate((metrics.widthPixels - view.width) / 2f, (metrics.heightPixels - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        // Numbered from 01 in call order, e.g. 01-MainActivity.png for the first shot.
        val file = File(dir, "%02d-%s.png".format(++shots, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${file.path}")
    }

    private fun draw(view: View, canvas: Canvas, width: Int, height: Int) {
        // Lays the view out again only when its size differs from the bitmap's, and then forces
        // exactly the screen size.
        if (view.width != width || view.height != height) layout(view, width, height, true)
        view.draw(canvas)
    }

    private fun layout(view: View, width: Int, height: Int, exact: Boolean) {
        val mode = if (exact) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST
        view.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
