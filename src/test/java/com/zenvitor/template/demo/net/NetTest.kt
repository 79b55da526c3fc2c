/*
 * Exercises the app's HTTP stack against the local StubServer through RxHttp, with the app's
 * ParamEncryptInterceptor and ResponseDecryptInterceptor in place, and checks the body segmenter
 * on a drawn photo. setUp starts the server and registers a fresh user, and the login tests depend
 * on that user. onTheWire swaps RxHttp's global client for one with an extra network interceptor,
 * which sees each request after it is encrypted and each response before it is decrypted. tearDown
 * reinstalls the app's own client after every test, so a swapped client never outlives its test.
 */
package com.zenvitor.template.demo.net

import com.zenvitor.template.demo.App
import com.zenvitor.template.demo.base.ParamEncryptInterceptor
import com.zenvitor.template.demo.base.ResponseDecryptInterceptor
import com.zenvitor.template.demo.entity.SwitchSetModel
import com.zenvitor.template.demo.loginAndVip.model.UserModel
import com.zenvitor.template.demo.session.AppConfig
import com.zenvitor.template.demo.session.Digests
import com.zenvitor.template.demo.util.RxHttpInitializer
import com.zenvitor.template.demo.util.bodyseg.BodySegmenter
import com.zenvitor.template.demo.util.bodyseg.SegmentCallback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rxhttp.wrapper.param.RxHttp
import server.StubServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.File
import java.util.Base64
import javax.imageio.ImageIO
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class NetTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * A random suffix gives each test instance its own user, so registering in setUp does not
     * clash with users earlier tests left on the same stub server.
     */
    private val username = "net" + Random.nextInt(1_000_000)

    @Before
    fun setUp() {
        StubServer.ensureStarted()
        // Registration must answer 200 before any test runs; the login tests then sign in as this
        // user with the default password "secret1".
        assertEquals(200, call("api/doRegisterOnNew", "nickName" to username).code)
    }

    @After
    fun tearDown() = RxHttpInitializer.initRxHttp(app)

    /**
     * The password travels as an upper-case MD5 digest, and the extra pairs are added after the
     * fixed fields. blockingFirst makes the call synchronous, so the assertions can read the
     * result straight away.
     */
    private fun call(path: String, vararg extra: Pair<String, String>, pwd: String = "secret1"): UserModel =
        RxHttp.postForm(path).add("appid", "YOUR_APP_ID").add("username", username)
            .add("pwd", Digests.md5Upper(pwd)).add("loginType", "1").addAll(mapOf(*extra))
            .asClass(UserModel::class.java).blockingFirst()

    /** The app's client with one more interceptor between it and the wire. */
    private fun onTheWire(interceptor: Interceptor) = RxHttp.init(OkHttpClient.Builder()
        .addInterceptor(ParamEncryptInterceptor()).addInterceptor(ResponseDecryptInterceptor())
        .addNetworkInterceptor(interceptor).build())

    @Test
    fun loginRoundTripThroughBothInterceptors() {
        // The default password matches the one used at registration, so this login succeeds.
        val ok = call("api/doLoginOnNew")
        assertEquals(200, ok.code)
        assertEquals(username, ok.obj.username)
        assertEquals(0, ok.obj.isVip)
        // A different password is refused by the server with code 0 and its own message, not with
        // an exception.
        val wrong = call("api/doLoginOnNew", pwd = "other")
        assertEquals(0, wrong.code)
        assertEquals("账号或密码错误", wrong.msg)
    }

    @Test
    fun tamperedObjKeyFailsTheLogin() {
        onTheWire { chain ->
            val response = chain.proceed(chain.request())
            // Putting a "0" in front of the objKey value alters the key in its wire form, before
            // ResponseDecryptInterceptor sees it. string() consumes the body, so a new body with
            // the same content type must be built.
            val body = response.body!!.string().replace("\"objKey\":\"", "\"objKey\":\"0")
            response.newBuilder().body(body.toResponseBody(response.body!!.contentType())).build()
        }
        val model = call("api/doLoginOnNew")
        // With the altered key the login ends with code -1 and the client's login-failure message,
        // not with the server's success.
        assertEquals(-1, model.code)
        assertEquals("登录失败，请检查您的账号信息！", model.msg)
    }

    @Test
    fun otherPathsTravelUnchanged() {
        var sent = ""
        var received = ""
        onTheWire { chain ->
            sent = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
            // peekBody reads a copy, so the real body is still there for
            // ResponseDecryptInterceptor and RxHttp.
            chain.proceed(chain.request()).also { received = it.peekBody(Long.MAX_VALUE).string() }
        }
        val model = RxHttp.postForm("api/switch/getSwitchValueByParam").add("appid", "YOUR_APP_ID")
            .add("channel", "official").asClass(SwitchSetModel::class.java).blockingFirst()
        // The form is still plain on the wire, so the encrypt interceptor leaves this path alone.
        assertEquals("appid=YOUR_APP_ID&channel=official", sent)
        // The raw response already holds readable JSON, and the parsed model carries the same
        // value, so nothing was decrypted or altered on the way in.
        assertTrue(received.contains("\"payReferer\":\"${AppConfig.getBaseUrl()}\""))
        assertEquals(AppConfig.getBaseUrl(), model.data.payReferer)
    }

    @Test
    fun bodySegmentationKeysOutTheBackground() {
        // The test photo is 120x160: a blue background, a skin-tone oval spanning (35,20) to
        // (85,80), and a dark grey body from (20,80) to (100,160).
        val photo = BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB)
        photo.createGraphics().apply {
            color = Color(67, 141, 219)
            fillRect(0, 0, 120, 160)
            color = Color(240, 190, 150)
            fillOval(35, 20, 50, 60)
            color = Color.DARK_GRAY
            fillRect(20, 80, 80, 80)
            dispose()
        }
        // The picture is written as a JPEG into the app's temp cache path, and the segmenter is
        // given that path.
        val file = File(app.tempCachePath, "person.jpg").also { ImageIO.write(photo, "jpg", it) }
        var result: String? = null
        // result is read right after this call, so the test relies on the callback arriving before
        // segment returns; onError throws so that any error fails the test.
        BodySegmenter.segment(object : SegmentCallback {
            override fun onSuccess(foreground: String) { result = foreground }
            override fun onError(err: String?) = throw AssertionError(err)
        }, file.path)
        // The foreground comes back as a Base64-encoded image, which is decoded to pixels here.
        val foreground = ImageIO.read(ByteArrayInputStream(Base64.getDecoder().decode(result)))
        // ushr 24 leaves only the alpha byte. Points (5,5) and (110,60) touch only background and
        // must be transparent, while (60,50), the oval's centre, and (60,150), inside the body,
        // must be opaque.
        assertEquals(0, foreground.getRGB(5, 5) ushr 24)
        assertEquals(0, foreground.getRGB(110, 60) ushr 24)
        assertEquals(0xFF, foreground.getRGB(60, 50) ushr 24)
        assertEquals(0xFF, foreground.getRGB(60, 150) ushr 24)
    }
}
