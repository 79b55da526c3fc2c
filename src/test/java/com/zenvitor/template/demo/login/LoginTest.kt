/*
 * Robolectric tests that drive the login, account and password screens against a stub server
 * started in setUp, then check what UserManager keeps afterwards. Each test starts logged out, and
 * accounts use names from System.nanoTime or random phone numbers so they don't collide on the
 * server. Helpers post registration and login forms straight to the server, click and type into
 * views by id, read the newest dialog's text as the shown tip, and poll the main looper until
 * async replies arrive.
 */
package com.zenvitor.template.demo.login

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.netease.nis.quicklogin.QuickLogin
import com.yiganza.enozhhu.hagjan.R
import com.zenvitor.template.demo.App
import com.zenvitor.template.demo.fragment.MineFragment
import com.zenvitor.template.demo.loginAndVip.model.User
import com.zenvitor.template.demo.loginAndVip.model.UserModel
import com.zenvitor.template.demo.loginAndVip.ui.ChangePasswordActivity
import com.zenvitor.template.demo.loginAndVip.ui.LoginCodeActivity
import com.zenvitor.template.demo.loginAndVip.ui.LoginIndexActivity
import com.zenvitor.template.demo.loginAndVip.ui.LoginPasswordActivity
import com.zenvitor.template.demo.loginAndVip.ui.UserActivity
import com.zenvitor.template.demo.session.Digests
import com.zenvitor.template.demo.session.QuickLoginManager
import com.zenvitor.template.demo.session.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rxhttp.wrapper.param.RxHttp
import server.StubServer
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun setUp() {
        StubServer.ensureStarted()
        // Logging out first means no test sees a user saved by an earlier one.
        UserManager.getInstance().logout()
    }

    @Test
    fun passwordLoginKeepsTheUserAcrossStarts() {
        // nanoTime gives each run a username the server has not seen.
        val name = "user" + System.nanoTime()
        // Registers directly with the server, so only the login screen itself is under test.
        assertEquals(200, post("api/doRegisterOnNew", name, "secret1", "1").code)
        val a = Robolectric.buildActivity(LoginPasswordActivity::class.java).setup().get()
        // Without the policy box ticked, login is refused before anything else is checked.
        assertEquals("请阅读并同意隐私政策和用户协议", tipAfter { click(a, R.id.login) })
        click(a, R.id.login_policy_agree)
        // With the box ticked but fields empty, a new dialog must appear whose first text view is
        // empty.
        assertEquals("", tipAfter { click(a, R.id.login) })
        type(a, R.id.login_account, name)
        assertEquals("", tipAfter { click(a, R.id.login) })
        type(a, R.id.login_password, "wrong1")
        click(a, R.id.login)
        // A wrong password is rejected by the server asynchronously, so the test polls for the tip
        // and the screen stays open.
        waitUntil { tipText() == "账号或密码错误" }
        assertFalse(a.isFinishing)
        type(a, R.id.login_password, "secret1")
        click(a, R.id.login)
        waitUntil { a.isFinishing }
        // The screen finishes with RESULT_OK, and the stored password is the uppercase MD5 of the
        // plain one.
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(Digests.md5Upper("secret1"), UserManager.getInstance().user.password)
        // next start: a new process restores the saved user
        UserManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        UserManager.getInstance().restoreUser(false)
        assertTrue(UserManager.getInstance().isLoggedIn)
        assertEquals(name, UserManager.getInstance().user.username)
    }

    @Test
    fun smsCodeRegistersThenLogsIn() {
        // A random 8-digit tail after 139 gives an 11-digit number that is very unlikely to exist
        // on the server yet.
        val phone = "139" + Random.nextInt(10000000, 99999999)
        val a = Robolectric.buildActivity(LoginCodeActivity::class.java).setup().get()
        assertEquals("请阅读并同意隐私政策和用户协议", tipAfter { click(a, R.id.login_code_get) })
        click(a, R.id.login_policy_agree)
        assertEquals("请输入手机号码", tipAfter { click(a, R.id.login_code_get) })
        type(a, R.id.login_mobile, "1390000")
        // A 7-digit number is rejected as malformed before the code is checked.
        assertEquals("手机号码有误", tipAfter { click(a, R.id.login) })
        type(a, R.id.login_mobile, phone)
        assertEquals("请输入短信验证码", tipAfter { click(a, R.id.login) })
        // twice: the first login registers the number, the second finds it exists (code 1) and logs in
        for (round in 1..2) {
            // Round two builds a fresh screen, which needs the policy box ticked again.
            val screen = if (round == 1) a else Robolectric.buildActivity(LoginCodeActivity::class.java).setup().get()
            if (round == 2) click(screen, R.id.login_policy_agree)
            val get = screen.findViewById<TextView>(R.id.login_code_get)
            get.performClick()
            // Once the code request succeeds, the button shows a 60 second countdown and stays
            // disabled meanwhile.
            waitUntil { get.text.toString() == "60s后重新获取" }
            assertFalse(get.isEnabled)
            // The expected code is read from the LoginCodeW preferences under the key code.
            val code = screen.getSharedPreferences("LoginCodeW", Context.MODE_PRIVATE).getString("code", "")!!
            // Picks a wrong code that can never match the real one: 111111 if the real code is
            // 000000, otherwise 000000.
            type(screen, R.id.login_code, if (code == "000000") "111111" else "000000")
            assertEquals("验证码错误", tipAfter { click(screen, R.id.login) })
            type(screen, R.id.login_code, code)
            click(screen, R.id.login)
            waitUntil { screen.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            assertEquals(phone, UserManager.getInstance().user.username)
            // Login type 6 is stored after an SMS login in both rounds.
            assertEquals("6", UserManager.getInstance().user.loginType)
        }
    }

    @Test
    fun oneClickLoginWithThePrefetchedNumber() {
        val phone = "137" + Random.nextInt(10000000, 99999999)
        // Robolectric's TelephonyManager shadow supplies the device number set below.
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        QuickLogin.getInstance().init(app, "") // as at the start of a new process
        // The number carries the +86 prefix; the screen must show it without it, masked to the
        // first 3 and last 4 digits.
        telephony.setLine1Number("+86$phone")
        QuickLoginManager.getInstance().prefetch()
        LoginIndexActivity.startFrom(app, false)
        // startFrom only starts an activity, so its intent is taken from the application's started
        // activities and then built into a real screen.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginIndexActivity::class.java.name, intent.component!!.className)
        val a = Robolectric.buildActivity(LoginIndexActivity::class.java, intent).setup().get()
        // Runs posted main-thread work so the number is on screen before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // For example 13712345678 must show as 137****5678.
        assertEquals(phone.take(3) + "****" + phone.takeLast(4), a.findViewById<TextView>(R.id.mobile).text.toString())
        click(a, R.id.login_policy_agree)
        click(a, R.id.login_mobile)
        waitUntil { a.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(phone, UserManager.getInstance().user.username)
        // Login type 5 is stored after a one-click login.
        assertEquals("5", UserManager.getInstance().user.loginType)
        // no number on this device: the prefetch fails and the SMS screen opens instead
        telephony.setLine1Number(null)
        // Clearing the previous prefetch makes the next one run against the missing number.
        QuickLoginManager.getInstance().clear()
        QuickLoginManager.getInstance().prefetch()
        // Passing true must carry through as isBuy on the fallback SMS screen, checked below.
        LoginIndexActivity.startFrom(app, true)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginCodeActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isBuy", false))
    }

    @Test
    fun wechatAndHuaweiButtonsStayHidden() {
        val a = Robolectric.buildActivity(LoginIndexActivity::class.java).setup().get()
        // Both buttons are hidden, but performClick still runs their click handlers, which the
        // steps below rely on.
        assertEquals(View.GONE, a.findViewById<View>(R.id.login_wechat).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.login_huawei).visibility)
        click(a, R.id.login_policy_agree)
        // WeChat is not installed here; HMS has no signed-in account, so its sign-in page is asked for
        assertEquals("登录失败", tipAfter { click(a, R.id.login_wechat) })
        click(a, R.id.login_huawei)
        // Only the action of the started intent is checked.
        assertEquals("com.huawei.hms.account.signIn", shadowOf(a).nextStartedActivity.action)
    }

    @Test
    fun accountPageFromTheMineTabShowsUserAndVip() {
        val name = loginAs("secret1")
        val mine = mineTab()
        // Logged in, the personal area opens the account page rather than a login screen.
        mine.findViewById<View>(R.id.ll_personal).performClick()
        val intent = shadowOf(mine).nextStartedActivity
        assertEquals(UserActivity::class.java.name, intent.component!!.className)
        var a = Robolectric.buildActivity(UserActivity::class.java, intent).setup().get()
        assertEquals(name, text(a, R.id.username))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.changePassword).visibility)
        // Before the VIP flag is set, the page shows the not-a-member and ordinary-user labels.
        assertEquals("未开通会员", text(a, R.id.vipState))
        assertEquals("普通用户", text(a, R.id.vipType))
        StubServer.setVip(name, true)
        // loadUser refreshes from the server asynchronously, hence the wait on isVip.
        UserManager.getInstance().loadUser()
        waitUntil { UserManager.getInstance().isVip }
        // A new page is built so that it reads the refreshed VIP state during setup.
        a = Robolectric.buildActivity(UserActivity::class.java).setup().get()
        assertEquals("已开通会员", text(a, R.id.vipState))
        assertEquals("永久会员", text(a, R.id.vipType))
        // A permanent membership hides the renew button.
        assertEquals(View.GONE, a.findViewById<View>(R.id.continueVip).visibility)
    }

    @Test
    fun changePasswordChecksThenKeepsTheNewMd5() {
        val name = loginAs("secret1")
        val a = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        // Local checks run in order: current password, new password, a length of at least 6, then
        // matching; each tip appears only once the earlier fields are filled.
        assertEquals("请输入当前密码", tipAfter { click(a, R.id.change) })
        type(a, R.id.login_password, "secret1")
        assertEquals("请输入新密码", tipAfter { click(a, R.id.change) })
        type(a, R.id.login_password1, "new1")
        assertEquals("新密码的长度不能少于6个字符", tipAfter { click(a, R.id.change) })
        type(a, R.id.login_password1, "newpass1")
        type(a, R.id.login_password2, "newpass2")
        assertEquals("密码不一致", tipAfter { click(a, R.id.change) })
        type(a, R.id.login_password2, "newpass1")
        // A wrong current password is caught only by the server, so the test waits for its tip.
        type(a, R.id.login_password, "wrong1")
        click(a, R.id.change)
        waitUntil { tipText() == "原密码错误" }
        type(a, R.id.login_password, "secret1")
        click(a, R.id.change)
        waitUntil { a.isFinishing }
        assertEquals(Digests.md5Upper("newpass1"), UserManager.getInstance().user.password)
        // The server now accepts the new password; code 200 means the login succeeded.
        assertEquals(200, post("api/doLoginOnNew", name, "newpass1", "1").code)
    }

    @Test
    fun logoutShowsTheMineTabLoggedOut() {
        loginAs("secret1")
        // The mine tab is created before logout so the test can check that it updates afterwards.
        val mine = mineTab()
        val a = Robolectric.buildActivity(UserActivity::class.java).setup().get()
        click(a, R.id.loginOut)
        // Logging out finishes the page at once, with no wait.
        assertTrue(a.isFinishing)
        assertFalse(UserManager.getInstance().isLoggedIn)
        // Runs queued main-thread work so the tab has handled the logout before its label is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("点击登录", text(mine, R.id.tv_personal))
        // Restoring finds nothing, so logout also cleared the saved user.
        UserManager.getInstance().restoreUser(false)
        assertFalse(UserManager.getInstance().isLoggedIn)
    }

    @Test
    fun deleteAccountAfterConfirmation() {
        val name = loginAs("secret1")
        val a = Robolectric.buildActivity(UserActivity::class.java).setup().get()
        click(a, R.id.delAccount)
        // The confirm button is found by its text in the newest dialog.
        val dialog = ShadowDialog.getLatestDialog()
        findByText(dialog.window!!.decorView, "注销")!!.performClick()
        waitUntil { a.isFinishing }
        assertFalse(UserManager.getInstance().isLoggedIn)
        // After deletion, logging in with the old credentials gets the wrong account or password
        // message.
        assertEquals("账号或密码错误", post("api/doLoginOnNew", name, "secret1", "1").msg)
    }

    /** Registers an account on the server and keeps it as the current user, as the login screens do. */
    private fun loginAs(password: String): String {
        val name = "user" + System.nanoTime()
        // The user from the registration reply is given the hashed password the app stores, then
        // becomes the current user.
        val user: User = post("api/doRegisterOnNew", name, password, "1").obj
        user.password = Digests.md5Upper(password)
        UserManager.getInstance().updateUser(user)
        return name
    }

    /**
     * Sends the same form fields the screens use, with the password as uppercase MD5;
     * blockingFirst makes the call synchronous so its reply can be asserted at once.
     */
    private fun post(path: String, name: String, password: String, loginType: String): UserModel =
        RxHttp.postForm(path).add("appid", "YOUR_APP_ID").add("username", name)
            .add("pwd", Digests.md5Upper(password)).add("loginType", loginType).add("nickName", name)
            .asClass(UserModel::class.java).blockingFirst()

    private fun mineTab(): FragmentActivity {
        // A bare FragmentActivity hosts MineFragment, and commitNow adds it at once so its views
        // exist when this returns.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        return host
    }

    private fun click(a: Activity, id: Int) {
        a.findViewById<View>(id).performClick()
    }

    private fun type(a: Activity, id: Int, s: String) = a.findViewById<EditText>(id).setText(s)

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** The text of the tip dialog that [action] shows. */
    private fun tipAfter(action: () -> Unit): String {
        // Comparing the newest dialog before and after proves the action showed a new dialog, not
        // that an old tip was read again.
        val before = ShadowDialog.getLatestDialog()
        action()
        assertNotSame(before, ShadowDialog.getLatestDialog())
        return tipText()
    }

    private fun tipText(): String {
        // No dialog, or no text view in it, gives an empty string.
        val dialog = ShadowDialog.getLatestDialog() ?: return ""
        return (findText(dialog.window!!.decorView) as? TextView)?.text?.toString() ?: ""
    }

    /**
     * Depth-first, so the first text view in layout order is taken as the tip.
     */
    private fun findText(v: View): View? = when (v) {
        is TextView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it)) }
        else -> null
    }

    private fun findByText(v: View, s: String): View? = when {
        v is TextView && v.text.toString() == s -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findByText(v.getChildAt(it), s) }
        else -> null
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Gives up after 15 s; each pass runs queued main-thread work, checks the condition, then
        // sleeps 20 ms so network replies on other threads can arrive.
        val end = System.currentTimeMillis() + 15000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // The failure message carries the current tip, showing what the screen said instead.
            assertTrue("timed out, tip: " + tipText(), System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
