/*
 * Checks the start-up path and the main screen against the stub server: privacy consent, the
 * launcher's ad configuration and retries, the tab bar, the switch and version calls, the policy
 * and agreement pages, and the about page. Every test starts the stub server first. backendDown
 * swaps RxHttp's client for one that fails every request, and waitUntil drives the main looper
 * while real network threads run. Started activities and shown dialogs are read through
 * Robolectric shadows. started consumes the next started intent, so each screen's intent is read
 * once.
 */
package com.zenvitor.template.demo.start

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.qmuiteam.qmui.widget.tab.QMUITabView
import com.yiganza.enozhhu.hagjan.R
import com.zenvitor.template.demo.App
import com.zenvitor.template.demo.activity.AboutUsActivity
import com.zenvitor.template.demo.activity.LauncherActivity
import com.zenvitor.template.demo.activity.MainActivity
import com.zenvitor.template.demo.activity.PrivacyActivity
import com.zenvitor.template.demo.activity.StartActivity
import com.zenvitor.template.demo.ad.AdConfig
import com.zenvitor.template.demo.fragment.MineFragment
import com.zenvitor.template.demo.session.AppConfig
import com.zenvitor.template.demo.util.CheckVersionUtils
import com.zenvitor.template.demo.util.FuncSwitchUtils
import com.zenvitor.template.demo.util.RxHttpInitializer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rxhttp.wrapper.param.RxHttp
import server.StubServer
import java.io.IOException
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun server() = StubServer.ensureStarted()

    /** Runs the main looper while the network and IO threads work, until [done] or [millis]. */
    private fun waitUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return done()
    }

    /** The backend does not answer: every call fails as a refused connection would. */
    private fun backendDown(calls: AtomicInteger = AtomicInteger()) = RxHttp.init(OkHttpClient.Builder().addInterceptor {
        if (it.request().url.encodedPath.endsWith("queryAdIdByPackage")) calls.incrementAndGet()
        throw IOException("no answer")
    }.build())

    private fun started(activity: android.app.Activity): String? {
        // Waits on peek, which does not consume, then takes the intent; the result is null when
        // nothing started within the wait.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    private fun privacyDialogButton(id: Int): View {
        // The dialog may appear only after posted work runs, so the button is looked up once a
        // dialog is showing.
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        return ShadowDialog.getLatestDialog().findViewById(id)
    }

    @Test
    fun consentAgreedOpensLauncherAndIsNotAskedAgain() {
        val first = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        privacyDialogButton(R.id.tvPrivacyAgree).performClick()
        assertEquals(LauncherActivity::class.java.name, started(first))
        // The start screen finishes after agreeing, so it does not stay in the back stack.
        assertTrue(first.isFinishing)

        // A second start of the same screen skips the dialog. Only one dialog over both launches
        // shows the consent was kept.
        val later = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertEquals(LauncherActivity::class.java.name, started(later))
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun consentRefusedClosesTheApp() {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        privacyDialogButton(R.id.tvPrivacyRefuse).performClick()
        assertTrue(start.isFinishing)
        // Refusing starts no other screen.
        assertNull(shadowOf(start).nextStartedActivity)
    }

    @Test
    fun launcherAppliesTheServersAdConfigAndOpensMain() {
        // Seeds a non-empty splash id, so the test can see the server's empty one replace it.
        AdConfig.setSplashCodeId("YOUR_SPLASH_CODE_ID")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, started(launcher))
        // The stub server registers no ad slots: its empty splash id closes the ads; the SDK stand-in started.
        assertEquals("", AdConfig.getSplashCodeId())
        assertTrue(AdConfig.adClosed)
        assertTrue(TTAdSdk.isSdkReady())
    }

    @Test
    fun launcherRetriesThreeTimesThenOpensMainWhenTheBackendDoesNotAnswer() {
        val calls = AtomicInteger()
        backendDown(calls)
        AdConfig.setSplashCodeId("YOUR_SPLASH_CODE_ID")
        // Reset here because an earlier launcher run may have closed the ads.
        AdConfig.adClosed = false
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Defaults stay; the splash ad load reports no ad, so the launcher goes on.
        assertEquals(MainActivity::class.java.name, started(launcher))
        // Exactly three ad-id requests were made before the launcher went on.
        assertEquals(3, calls.get())
        // The seeded splash id survives because no answer arrived.
        assertEquals("YOUR_SPLASH_CODE_ID", AdConfig.getSplashCodeId())
    }

    @Test
    fun mainShowsThreeIconTabsThatSwitchPages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<QMUITabSegment>(R.id.tabs)
        val pager = main.findViewById<QMUIViewPager>(R.id.pager)
        assertEquals(3, tabs.tabCount)
        // The tab views sit inside the segment's first child; index 2 is the third tab.
        val third = (tabs.getChildAt(0) as ViewGroup).getChildAt(2) as QMUITabView
        val t = SystemClock.uptimeMillis()
        // Down then up 50 ms later at (5, 5), inside the tab, is handled as a tap.
        third.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        third.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        assertTrue(waitUntil { pager.currentItem == 2 })
        assertTrue(main.supportFragmentManager.fragments[2] is MineFragment)
    }

    @Test
    fun mainStaysOpenWhenTheBackendDoesNotAnswer() {
        // On a device an exception that reaches the main thread's handler ends the app.
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        // The handler on the test thread, which also runs the main looper, collects what would end
        // the app on a device. It is restored in finally so later tests keep the old handler.
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            backendDown()
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Three seconds with no collected exception, and a screen not finishing, mean the
            // failed calls were absorbed.
            assertFalse(waitUntil(3000) { crashes.isNotEmpty() })
            assertFalse(main.isFinishing)
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
    }

    @Test
    fun switchesFromMainCacheThePayReferer() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The referer stays empty until the switch call has answered.
        assertTrue(waitUntil { FuncSwitchUtils.getPayReferer() != "" })
        assertEquals(AppConfig.getBaseUrl(), FuncSwitchUtils.getPayReferer())
    }

    @Test
    fun versionCheckShowsTheUpdateDialogOnlyForANewerVersion() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            // Each pair is the server's latest version code and the expected answer code: 130
            // gives 201 with no dialog, and 131 gives 200 and the update dialog.
            for ((latest, answer) in listOf(130 to 201, 131 to 200)) {
                StubServer.setLatestVersion(latest, "1.3.$latest")
                var code = 0
                // The callback runs through the main looper, so code stays 0 until waitUntil idles
                // it.
                CheckVersionUtils.checkAppVersion { code = it }
                assertTrue(waitUntil { code != 0 })
                assertEquals(answer, code)
                assertEquals(answer == 200, ShadowDialog.getLatestDialog()?.isShowing == true)
            }
        } finally {
            // Puts the stub back to its default, so other tests see no update.
            StubServer.setLatestVersion(130, "1.3.0")
        }
    }

    @Test
    fun privacyPolicyLoadsTheServersPageAndTheBundledOneWhenTheCallFails() {
        // The failing backend comes first because backendDown replaces the client; the second
        // round restores the app's own client with initRxHttp.
        for ((up, page) in listOf(false to "file:///android_asset/privacy_policy.html",
                true to AppConfig.getBaseUrl() + "m/privacy_policy.html")) {
            if (up) RxHttpInitializer.initRxHttp(App.getInstance()) else backendDown()
            // Type 0 opens the privacy policy, whose URL depends on whether the call answered.
            val activity = Robolectric.buildActivity(PrivacyActivity::class.java, Intent().putExtra("type", 0)).setup().get()
            val web = shadowOf(activity.findViewById<WebView>(R.id.webView))
            assertTrue(waitUntil { web.lastLoadedUrl != null })
            assertEquals(page, web.lastLoadedUrl)
        }
    }

    @Test
    fun agreementPagesDefineTheScriptFunctionsTheActivityCalls() {
        for ((type, page) in listOf(1 to "user_agreement.html", 2 to "vip.html")) {
            val activity = Robolectric.buildActivity(PrivacyActivity::class.java, Intent().putExtra("type", type)).setup().get()
            val web = activity.findViewById<WebView>(R.id.webView)
            assertEquals("file:///android_asset/$page", shadowOf(web).lastLoadedUrl)
            // onPageFinished is called by hand because the shadow WebView loads nothing; this is
            // what makes the activity evaluate its script.
            shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
            assertTrue(web.settings.javaScriptEnabled)
            val html = activity.assets.open(page).reader().readText()
            // The name of the last evaluated call is the text before its first parenthesis: "f(1)"
            // gives f.
            val last = shadowOf(web).lastEvaluatedJavascript.substringBefore('(')
            for (function in listOf("setCompany", "textModify", "setVipContent", "setNotice", last)) {
                // Each function must appear in the bundled page's source as a declaration of that
                // name.
                assertTrue("$page defines $function", html.contains("function $function("))
            }
        }
    }

    @Test
    fun aboutUsShowsTheServiceNumberOnlyOnceTheLauncherFetchedIt() {
        // Clears the flag that an earlier test's launcher may have set.
        AppConfig.initialized = false
        val hidden = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals(View.GONE, hidden.findViewById<View>(R.id.tv_customer_service).visibility)
        assertEquals(View.GONE, hidden.findViewById<View>(R.id.tv_service_des).visibility)

        // The launcher's configuration call sets initialized and the support number.
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        assertTrue(waitUntil { AppConfig.initialized })
        val shown = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, shown.findViewById<View>(R.id.tv_service_des).visibility)
        assertFalse(AppConfig.supportQq.isEmpty())
        // The number shown is exactly the fetched supportQq.
        assertEquals(AppConfig.supportQq, shown.findViewById<TextView>(R.id.tv_customer_service).text.toString())
    }
}
