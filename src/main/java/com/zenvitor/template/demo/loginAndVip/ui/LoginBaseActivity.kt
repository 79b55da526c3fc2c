/*
 * Base screen that turns password, Huawei account and third-party SDK sign-ins into one server
 * register-or-login request. On success it stores the user and closes with RESULT_OK. Every path
 * ends in registerUser or loginWithPassword, which post the MD5-uppercased password and report
 * back through onLoginSuccess, UserManager, setResult and finish. Subclasses must call initViews
 * during creation, because the activity-result launchers that the Huawei and sibling-screen flows
 * rely on are registered there. Both SDK entry points first require the login_policy_agree image
 * to be selected.
 */
package com.zenvitor.template.demo.loginAndVip.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zenvitor.template.demo.App
import com.zenvitor.template.demo.base.BaseActivity
import com.zenvitor.template.demo.loginAndVip.model.UserModel
import com.zenvitor.template.demo.loginAndVip.wechatpay.WechatLoginModel
import com.zenvitor.template.demo.loginAndVip.wechatpay.WechatUserInfo
import com.zenvitor.template.demo.session.AppConfig
import com.zenvitor.template.demo.session.Digests
import com.zenvitor.template.demo.session.LoginSdkManager
import com.zenvitor.template.demo.session.UserManager
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.account.service.AccountAuthService
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.rxjava.rxlife.RxLife
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.yiganza.enozhhu.hagjan.R
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hmf.tasks.Task
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.RxHttpFormParam

/**
 * Subclasses provide the top bar and a success hook, and call the protected start and register
 * methods from their own controls.
 */
abstract class LoginBaseActivity : BaseActivity() {

    /**
     * Read from the "isBuy" extra in initViews. When it is true and the signed-in user is not VIP,
     * a successful login also opens VipActivity.
     */
    protected var fromBuy = false
        private set
    /**
     * Assigned only in initViews, so startHuaweiLogin before initViews would throw
     * UninitializedPropertyAccessException when its fallback launches.
     */
    private lateinit var mHuaweiLogin: ActivityResultLauncher<Intent>
    /**
     * Left for subclasses to launch sibling login screens; the callback registered in initViews
     * closes this screen only when that screen returns RESULT_OK.
     */
    protected lateinit var mOtherLogin: ActivityResultLauncher<Intent>

    protected abstract fun getTopBar(): QMUITopBarLayout

    /**
     * Called before the user is saved to UserManager, so it must not read the new user from there.
     */
    protected abstract fun onLoginSuccess()

    override fun shouldFitStatusBar(): Boolean {
        return true
    }

    /**
     * Reached only as the fallback from registerUser, so it relies on the caller's loading dialog,
     * which it dismisses on every outcome.
     */
    private fun loginWithPassword(username: String, password: String, loginType: String) {
        val md5UppercasePassword = Digests.md5Upper(password)
        val request: RxHttpFormParam = RxHttp.postForm("api/doLoginOnNew")
        request.add("appid", "YOUR_APP_ID")
        request.add("username", username)
        request.add("pwd", md5UppercasePassword)
        request.add("loginType", loginType)
        request.add("appname", getString(R.string.app_name))
        request.add("packageName", App.getInstance().packageName)
        // RxLife.toMain delivers both callbacks on the main thread and ties the request to this
        // activity's lifecycle, so the UI calls inside are made from the main thread.
        request.asClass(UserModel::class.java)
            .to(RxLife.toMain(this)).subscribe(
            Consumer<UserModel> { userModel: UserModel ->
                dismissPersistentDialog()
                // Any code other than 200 is a failure; an empty msg falls back to a generic
                // network message.
                if (userModel.code == 200) {
                    onLoginSuccess()
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                    // The MD5 digest, not the plain password, is what gets stored with the user.
                    userModel.obj.password = md5UppercasePassword
                    UserManager.getInstance()
                        .updateUser(userModel.obj)
                    // Opening VipActivity does not stop the finish below, so the login screen
                    // always closes after success.
                    if (fromBuy && !UserManager.getInstance()
                            .isVip()
                    ) {
                        val intent = Intent(this, VipActivity::class.java)
                        startActivity(intent)
                    }
                    setResult(RESULT_OK)
                    finish()
                } else if (TextUtils.isEmpty(userModel.msg)) {
                    showErrorTip("网络异常，请重试！")
                } else {
                    showErrorTip(userModel.msg)
                }
            },
            Consumer<Throwable> { throwable: Throwable? ->
                dismissPersistentDialog()
                showErrorTip("登录失败")
            }
        )
    }

    /**
     * Huawei passes the openId as both username and password with loginType "4", and the WeChat
     * flow does the same with loginType "2", so one call both registers and logs in.
     */
    protected fun registerUser(nickName: String, username: String, password: String, loginType: String) {
        val md5UppercasePassword = Digests.md5Upper(password)
        val request = RxHttp.postForm("api/doRegisterOnNew")
        request.add("appid", "YOUR_APP_ID")
        request.add("username", username)
        request.add("pwd", md5UppercasePassword)
        request.add("loginType", loginType)
        request.add("nickName", nickName)
        request.add("appname", getString(R.string.app_name))
        request.add("packageName", App.getInstance().packageName)
        // On success this repeats the handling in loginWithPassword. Code 1 keeps the loading
        // dialog open because loginWithPassword dismisses it itself.
        request.asClass(UserModel::class.java)
            .to(RxLife.toMain(this)).subscribe(
            Consumer<UserModel> { userModel: UserModel ->
                if (userModel.code == 200) {
                    dismissPersistentDialog()
                    onLoginSuccess()
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                    userModel.obj.password = md5UppercasePassword
                    UserManager.getInstance()
                        .updateUser(userModel.obj)
                    if (fromBuy && !UserManager.getInstance()
                            .isVip()
                    ) {
                        val intent = Intent(this, VipActivity::class.java)
                        startActivity(intent)
                    }
                    setResult(RESULT_OK)
                    finish()
                } else if (userModel.code == 1) {
                    // Code 1: fall back to logging in with the same credentials
                    loginWithPassword(username, password, loginType)
                } else {
                    dismissPersistentDialog()
                    if (TextUtils.isEmpty(userModel.msg)) {
                        showErrorTip("网络异常，请重试！")
                    } else {
                        showErrorTip(userModel.msg)
                    }
                }
            },
            Consumer<Throwable> { throwable: Throwable? ->
                dismissPersistentDialog()
                showErrorTip("网络异常，请重试！")
            }
        )
    }

    /**
     * Tries a silent sign-in first. Only an ApiException falls back to the interactive Huawei
     * screen, whose result returns through mHuaweiLogin to loginWithHuaweiAccount.
     */
    protected fun startHuaweiLogin() {
        val imageView = findViewById<ImageView>(R.id.login_policy_agree)
        if (!imageView.isSelected) {
            showErrorTip("请阅读并同意隐私政策和用户协议")
            return
        }
        // Default auth parameters give openId and display name, which is all
        // loginWithHuaweiAccount reads.
        val authParams: AccountAuthParams =
            AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .createParams()
        val authService: AccountAuthService = AccountAuthManager.getService(this, authParams)
        val task = authService.silentSignIn()
        task.addOnSuccessListener(OnSuccessListener { authAccount ->
            loginWithHuaweiAccount(
                authAccount
            )
        })
        // Other exception types show an error without opening the interactive sign-in.
        task.addOnFailureListener { e ->
            if (e is ApiException) {
                val intent: Intent = authService.signInIntent
                intent.putExtra("intent.extra.isfullscreen", true)
                mHuaweiLogin.launch(intent)
            } else {
                showErrorTip("华为账号登录失败")
            }
        }
    }

    /**
     * Shows the loading dialog that registerUser or loginWithPassword later dismisses.
     */
    private fun loginWithHuaweiAccount(authAccount: AuthAccount) {
        showLoading("正在登录")
        registerUser(
            authAccount.displayName, authAccount.openId,
            authAccount.openId, "4"
        )
    }

    /**
     * The chain runs from the SDK code through requestWechatToken and requestWechatUserInfo to
     * registerUser. Cancel and failure only show a tip, since no dialog is open yet.
     */
    protected fun startThirdPartyLogin() {
        val imageView = findViewById<ImageView>(R.id.login_policy_agree)
        if (!imageView.isSelected) {
            showErrorTip("请阅读并同意隐私政策和用户协议")
            return
        }
        LoginSdkManager.init(this, "")
        LoginSdkManager.getInstance()
            .login(object : LoginSdkManager.LoginSdkCallback {
                override fun onSuccess(code: String) {
                    requestWechatToken(code)
                }

                override fun onCancel() {
                    showErrorTip("用户取消")
                }

                override fun onFailure() {
                    showErrorTip("登录失败")
                }
            })
    }

    /**
     * Opens the loading dialog that every later step in this chain closes on failure.
     */
    private fun requestWechatToken(code: String?) {
        showLoading("正在登录")
        val tokenUrl = String.format(
            "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
            "",
            "",
            code
        )
        val request = RxHttp.get(tokenUrl)
        request.asClass(WechatLoginModel::class.java)
            .to(RxLife.toMain(this)).subscribe(
            Consumer<WechatLoginModel> { model: WechatLoginModel ->
                val openid = model.openid
                val accessToken = model.access_token
                // The token response is not checked for errors here; any failure shows up in the
                // user-info request instead.
                requestWechatUserInfo(openid, accessToken)
            },
            Consumer<Throwable> { throwable: Throwable? ->
                dismissPersistentDialog()
                showErrorTip("登录失败，请重试")
            }
        )
    }

    /**
     * A non-empty errcode means failure even when the HTTP call succeeded. Otherwise the openid
     * becomes both the username and the password for registration.
     */
    private fun requestWechatUserInfo(openid: String, accessToken: String) {
        val infoUrl = String.format(
            "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s&lang=zh_CN",
            accessToken,
            openid
        )
        val strGetUrl2 = RxHttp.get(infoUrl)
        strGetUrl2.asClass(WechatUserInfo::class.java)
            .to(RxLife.toMain(this)).subscribe(
            Consumer<WechatUserInfo> { apiResp: WechatUserInfo ->
                if (apiResp.errcode != null && apiResp.errcode.length != 0) {
                    dismissPersistentDialog()
                    showErrorTip("登录失败，请重试")
                    return@Consumer
                }
                registerUser(apiResp.nickname, apiResp.openid, apiResp.openid, "2")
            },
            Consumer<Throwable> { throwable: Throwable? ->
                dismissPersistentDialog()
                showErrorTip("登录失败，请重试")
            }
        )
    }

    /**
     * Must run during onCreate, because androidx only allows registerForActivityResult before the
     * activity is started.
     */
    protected fun initViews() {
        getTopBar().addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image)
            .setOnClickListener {
                finish()
            }
        getTopBar().setBackgroundAlpha(0)
        // Keeps the current false default when the extra is absent.
        fromBuy = intent.getBooleanExtra("isBuy", fromBuy)
        val huawei = findViewById<View>(R.id.login_huawei)
        huawei.visibility = View.GONE
        // The Huawei button is hidden above, but the launcher is still registered because
        // startHuaweiLogin depends on it.
        mHuaweiLogin = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.data == null) {
                // A null data intent, such as when the user backs out, is ignored with no error
                // tip.
                return@registerForActivityResult
            }
            val authAccountTask: Task<AuthAccount> =
                AccountAuthManager.parseAuthResultFromIntent(result.data)
            if (authAccountTask.isSuccessful) {
                val authAccount: AuthAccount = authAccountTask.result
                loginWithHuaweiAccount(authAccount)
            } else {
                // Assumes the failed task always carries an ApiException, whose status code is
                // mapped to a message by AppConfig.
                val error = authAccountTask.exception as ApiException
                val statusCode: Int = error.statusCode
                showErrorTip(
                    "华为账号登录失败\n" + AppConfig.getErrorMessage(statusCode)
                )
            }
        }
        // WeChat login is hidden while no WeChat app id is configured
        if ("".isEmpty()) {
            val wechat = findViewById<View>(R.id.login_wechat)
            wechat.visibility = View.GONE
        } else {
            val api = WXAPIFactory.createWXAPI(this, "", false)
            api.registerApp("")
        }
        mOtherLogin = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
