/*
 * Robolectric tests for the mine tab, the VIP purchase flow and the VIP expiry dialog, run against
 * the stub server. Activities started through start are kept in controllers and torn down after
 * each test, and next reads intents launched from the first of them. await polls the main looper
 * until a value appears, for replies that arrive on other threads. login registers and logs in a
 * fresh account through the server and stores the returned user, optionally marked VIP beforehand.
 */
package com.zenvitor.template.demo.mine

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.moor.imkf.IMChatManager
import com.yiganza.enozhhu.hagjan.R
import com.zenvitor.template.demo.activity.AboutUsActivity
import com.zenvitor.template.demo.activity.MainActivity
import com.zenvitor.template.demo.activity.PrivacyActivity
import com.zenvitor.template.demo.fragment.MineFragment
import com.zenvitor.template.demo.loginAndVip.model.UserModel
import com.zenvitor.template.demo.loginAndVip.ui.PayWechatActivity
import com.zenvitor.template.demo.loginAndVip.ui.UserActivity
import com.zenvitor.template.demo.loginAndVip.ui.VipActivity
import com.zenvitor.template.demo.session.Digests
import com.zenvitor.template.demo.session.UserManager
import com.zenvitor.template.demo.util.FuncSwitchUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.wrapper.param.RxHttp
import server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MineTest {
    /**
     * Torn down in tearDown so no activity outlives its test.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    /**
     * Hashed form of the shared test password, both sent to the server and stored on the user.
     */
    private val pwd = Digests.md5Upper("123456")

    @Before
    fun setUp() {
        StubServer.ensureStarted()
        UserManager.getInstance().logout()
    }

    @After
    fun tearDown() = controllers.forEach { it.pause().stop().destroy() }

    private fun <T : Activity> start(cls: Class<T>): T = Robolectric.buildActivity(cls).also { controllers.add(it) }.setup().get()

    private fun <T : Any> await(get: () -> T?): T {
        // Up to 200 tries 25 ms apart, about 5 s plus idle time, before failing.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** Registers an account on the stub server and keeps the user the server answers, as the login screens do. */
    private fun login(vip: Boolean = false): String {
        val name = "mine" + System.nanoTime()
        // Register and login send the same form, so one lambda serves both paths.
        val form = { path: String ->
            RxHttp.postForm(path).add("appid", "YOUR_APP_ID").add("username", name).add("pwd", pwd)
                .add("loginType", "1").add("nickName", "nick").asClass(UserModel::class.java).blockingFirst()
        }
        form("api/doRegisterOnNew")
        // VIP is set on the server before login, so the logged-in user already carries it.
        if (vip) StubServer.setVip(name, true)
        // The login reply's user gets the hashed password before it is stored.
        UserManager.getInstance().updateUser(form("api/doLoginOnNew").obj.apply { password = pwd })
        return name
    }

    private fun mineView(): View {
        val main = start(MainActivity::class.java)
        // Page 2 of the main pager holds the mine tab; a second of idle time lets it attach and
        // load.
        main.findViewById<ViewPager>(R.id.pager)!!.currentItem = 2
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The tab is found by type among the attached fragments.
        return main.supportFragmentManager.fragments.first { it is MineFragment }.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!

    private fun View.click(id: Int) = findViewById<View>(id)!!.performClick()
    private fun Activity.click(id: Int) = window.decorView.click(id)
    private fun Dialog.click(id: Int) = window!!.decorView.click(id)

    /**
     * A view holder exists only for rows that have been laid out, so the list must already be laid
     * out.
     */
    private fun View.row(row: Int) = findViewById<RecyclerView>(R.id.recycler_mine)!!.findViewHolderForAdapterPosition(row)!!.itemView

    /**
     * Takes the next intent started by the first started activity; each call consumes one.
     */
    private fun next() = shadowOf(controllers[0].get()).nextStartedActivity

    @Test
    fun mineTabLoggedOutSendsToLoginAndOpensRows() {
        val mine = mineView()
        assertEquals("点击登录", mine.text(R.id.tv_personal).text)
        assertEquals(View.VISIBLE, mine.text(R.id.tv_vip_no).visibility)
        assertEquals(View.GONE, mine.text(R.id.tv_vip_name).visibility)
        // four rows: the personalised-ads row is only for the vivo/xiaomi/baidu channels
        assertEquals(4, mine.findViewById<RecyclerView>(R.id.recycler_mine)!!.adapter!!.itemCount)

        mine.click(R.id.ll_personal)
        // Logged out, the personal area, the VIP card and the first row all lead to a login
        // screen, and the VIP card's intent is marked isBuy.
        assertTrue(next().component!!.className.contains("Login"))
        mine.click(R.id.cl_vip)
        assertTrue(next().getBooleanExtra("isBuy", false))
        mine.row(0).performClick()
        assertTrue(next().component!!.className.contains("Login"))
        mine.row(1).performClick()
        // Row 1 opens the privacy page with type 0; row 2 is not tapped here.
        next().let { assertEquals(PrivacyActivity::class.java.name, it.component!!.className); assertEquals(0, it.getIntExtra("type", -1)) }
        mine.row(3).performClick()
        assertEquals(AboutUsActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun mineTabShowsVipUserAndOpensAccountAndVipPages() {
        val name = login(vip = true)
        val mine = mineView()
        // A logged-in VIP sees their name, the member badge and a renew label.
        assertEquals(name, mine.text(R.id.tv_personal).text)
        assertEquals(View.VISIBLE, mine.text(R.id.tv_vip_name).visibility)
        assertEquals(View.GONE, mine.text(R.id.tv_vip_no).visibility)
        assertEquals("续费", mine.text(R.id.tv_vip_open).text)

        mine.click(R.id.ll_personal)
        assertEquals(UserActivity::class.java.name, next().component!!.className)
        mine.click(R.id.cl_vip)
        assertEquals(VipActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun customerServiceStartsChatWithUserParameters() {
        login()
        val mine = mineView()
        mine.row(0).performClick()
        // Tapping the first row passes the user ID and login method to the chat manager as extra
        // parameters.
        val params = IMChatManager.getInstance().userOtherParams
        assertEquals(UserManager.getInstance().userId, params.getString("用户ID"))
        assertEquals("账号登录", params.getString("用户登录方式"))
        // With no chat server to reach, a toast reports that the connection failed.
        assertEquals("在线客服连接失败，请稍后再试", ShadowToast.getTextOfLatestToast())
        // the 7moor stand-in has no chat server, so no unread badge
        assertEquals(View.GONE, mine.row(0).findViewById<View>(R.id.tv_item)!!.visibility)
    }

    @Test
    fun buyVipLoggedOutAsksToLogIn() {
        val vip = start(VipActivity::class.java)
        // Logged out, buying sends the user to login marked isBuy and shows no purchase dialog.
        vip.click(R.id.buyNow)
        assertTrue(next().getBooleanExtra("isBuy", false))
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun buyVipOpensPayPageAndServerAnswersUnpaid() {
        login()
        val vip = start(VipActivity::class.java)
        // Selecting the second plan deselects the first.
        vip.click(R.id.vipLayout2)
        assertTrue(vip.findViewById<View>(R.id.vipLayout2)!!.isSelected)
        assertFalse(vip.findViewById<View>(R.id.vipLayout1)!!.isSelected)

        vip.click(R.id.buyNow)
        // Buying opens a dialog whose open button brings up a list, and item 0 is picked.
        ShadowDialog.getLatestDialog().click(R.id.tvOpenVip)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        // The order comes back from the server asynchronously, so the pay intent is awaited.
        val payIntent = await { next() }
        assertEquals(PayWechatActivity::class.java.name, payIntent.component!!.className)
        // The order URL must contain a /pay/ path.
        assertTrue(payIntent.getStringExtra("OrderUrl")!!.contains("/pay/"))

        // the cashier page hands over to WeChat; coming back shows the pay-result dialog
        val pay = Robolectric.buildActivity(PayWechatActivity::class.java, payIntent).also { controllers.add(it) }.setup()
        val webView = pay.get().findViewById<WebView>(R.id.webView)!!
        // A request for the app-scheme pay URL is handed to the page's WebViewClient, as the
        // cashier page would trigger it.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("weixin://wap/pay?prepayid=1")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // Pausing and resuming the page plays leaving for the payment app and coming back.
        pay.pause()
        Thread.sleep(5) // the page reads the real clock: a resume within 1 ms of the pause is ignored
        // Idle time runs work posted on pause before the resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        pay.resume()
        // The pay-result dialog is found among shown dialogs by its paid button.
        await { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.qtv_paid) != null } }
            .click(R.id.qtv_paid)
        // Saying it has been paid closes the page with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(pay.get()).resultCode)

        // The result is delivered to the VIP page by hand, since Robolectric does not route it
        // between these activities.
        shadowOf(vip).receiveResult(payIntent, Activity.RESULT_OK, null)
        // The server still reports no payment, so the page shows the payment-not-detected toast,
        // the user stays non-VIP and the page stays open.
        assertEquals("未检测到支付成功", await { ShadowToast.getTextOfLatestToast() })
        assertFalse(UserManager.getInstance().isVip)
        assertFalse(vip.isFinishing)
    }

    @Test
    fun vipExpiryShowsDialogThatClosesAndOpensVipPage() {
        // MainActivity is started first so the expiry dialog has an activity to show on and launch
        // from.
        val main = start(MainActivity::class.java)
        val name = login(vip = true)
        // Turning VIP off on the server after login leaves the local VIP flag out of date until
        // checkUserVip runs.
        StubServer.setVip(name, false)
        FuncSwitchUtils.checkUserVip()
        // The expiry dialog is recognised by its positive button.
        val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<View>(R.id.tvPositive) != null } }
        assertFalse(UserManager.getInstance().isVip)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.click(R.id.tvPositive)
        assertFalse(dialog.isShowing)
        // The positive button closes the dialog and opens the VIP page from the main activity.
        assertEquals(VipActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
