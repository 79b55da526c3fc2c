/*
 * Runs an SMS-code login screen. The user ticks the policy box and enters an 11-digit number, then
 * requests a code; the code the send request returns is kept and later compared with what the user
 * types before registerUser is called. A main-thread handler ticks once a second to show a
 * 60-second resend countdown, worked out from lastSendTime rather than by counting ticks. A
 * successful send writes the time, code and mobile to shared preferences, and init reads them
 * back, so the countdown and the pending code survive a restart until onLoginSuccess clears them.
 */
package com.zenvitor.template.demo.loginAndVip.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import com.zenvitor.template.demo.activity.PrivacyActivity
import com.zenvitor.template.demo.databinding.ActivityLoginCodeBinding
import com.zenvitor.template.demo.loginAndVip.model.CodeLoginModel
import com.zenvitor.template.demo.session.Digests
import com.zenvitor.template.demo.util.SharedPrefsHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.rxjava.rxlife.RxLife
import com.yiganza.enozhhu.hagjan.R
import kotlin.random.Random
import rxhttp.wrapper.param.RxHttp

@SuppressLint("SetTextI18n")
class LoginCodeActivity : LoginBaseActivity() {

    /**
     * Code returned by a successful send, or restored in init; submitLogin compares the typed code
     * with it.
     */
    private var code: String = ""
    /**
     * Number the code was sent to; submitLogin only accepts a typed number that matches it.
     */
    private var mobile: String = ""
    /**
     * Epoch milliseconds of the last successful send; 0 means no countdown is running.
     */
    private var lastSendTime: Long = 0
    private lateinit var binding: ActivityLoginCodeBinding
    private lateinit var spUtils: SharedPrefsHelper
    /**
     * Each tick reads the clock again, so a late message still shows the correct remaining
     * seconds.
     */
    private val countdownHandler = object : Handler(Looper.getMainLooper()) {

        /**
         * 开启计时器
         */
        fun startCountdown() {
            // handleMessage posts this again until 60 seconds have passed, which gives one tick
            // per second.
            sendEmptyMessageDelayed(0X101, 1000)
        }

        /**
         * 关闭计时器
         */
        fun stopCountdown() {
            // Dropping pending ticks keeps handleMessage from touching binding after the activity
            // is destroyed.
            removeMessages(0X101)
        }

        override fun handleMessage(msg: Message) {
            // Integer division rounds down, so 59.9 s elapsed gives 59 and the button shows "1s".
            val time: Long = (System.currentTimeMillis() - lastSendTime) / 1000
            println("time=$time")
            if (time >= 60) {
                // Zeroing the time marks that no countdown is running.
                lastSendTime = 0
                //重新启用获取验证码按钮
                binding.loginCodeGet.isEnabled = true
                binding.loginCodeGet.text = "获取验证码"
            } else {
                binding.loginCodeGet.text = "${60 - time}s后重新获取"
                startCountdown()
            }
        }
    }

    /**
     * 发送登录验证码
     */
    private fun sendCode() {
        showLoading("正在获取验证码")
        //随机数
        val nonce = (Random.nextDouble() * 900000 + 100000).toInt().toString()
        //当前UTC时间戳
        val curTime = (System.currentTimeMillis() / 1000L).toString()
        //计算CheckSum
        val checkSum = Digests.sha1(
            getString(R.string.CodeAppSecret),
            nonce,
            curTime
        )
        val request = RxHttp.postForm("https://api.netease.im/sms/sendcode.action")
        request.addHeader("AppKey", getString(R.string.CodeAppKey))
        request.addHeader("Nonce", nonce)
        request.addHeader("CurTime", curTime)
        request.addHeader("CheckSum", checkSum)
        request.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
        request.add("templateid", getString(R.string.CodeTemplateId))
        request.add("mobile", mobile)
        request.add("codeLen", 6)
        // RxLife.toMain delivers results on the main thread and ties the subscription to this
        // activity.
        request
            .asClass(CodeLoginModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({ codeLoginModel ->
                dismissPersistentDialog()
                // Only status 200 counts as sent; obj is then kept as the expected code and the
                // countdown starts.
                if (codeLoginModel.code == 200) {
                    showSuccessTip("验证码已发送")
                    code = codeLoginModel.obj
                    lastSendTime = System.currentTimeMillis()
                    binding.loginCodeGet.text = "60s后重新获取"
                    binding.loginCodeGet.isEnabled = false
                    countdownHandler.startCountdown()
                    // Persisted so that init can resume the countdown and keep the code after a
                    // restart.
                    spUtils.writeLong("time", lastSendTime)
                    spUtils.writeString("code", code)
                    spUtils.writeString("mobile", mobile)
                } else {
                    showErrorTip(
                        codeLoginModel.desc.ifEmpty {
                            codeLoginModel.msg
                        }
                    )
                }
            }) { dismissPersistentDialog();showErrorTip("网络异常，请重试！") }
    }

    /**
     * 提交登录表单
     */
    private fun submitLogin() {
        // Repeats the consent and number checks from the send button, because the user may have
        // changed the number since the code was sent.
        if (!binding.loginPolicyAgree.isSelected) {
            showErrorTip("请阅读并同意隐私政策和用户协议")
            return
        }
        val number = binding.loginMobile.text.toString()
        if (number.isEmpty()) {
            showErrorTip("请输入手机号码")
            return
        } else if (number.length != 11) {
            showErrorTip("手机号码有误")
            return
        }
        val sms = binding.loginCode.text.toString()
        if (sms.isEmpty()) {
            showErrorTip("请输入短信验证码")
            return
        }
        // Both values must match, so a code sent to one number cannot log in with a different
        // typed number.
        if (code == sms && mobile == number) {
            //开始登录
            showLoading("正在登录")
            // The number is used as nickname, username and password.
            registerUser(
                nickName = number,
                username = number,
                password = number,
                loginType = "6"
            )
        } else {
            showErrorTip("验证码错误")
        }

    }

    override fun onLoginSuccess() {
        // After clearing, an empty input is already rejected above, so the stored empty code
        // cannot match.
        spUtils.writeLong("time", 0)
        spUtils.writeString("code", "")
    }

    override fun createContentView(): View {
        binding = ActivityLoginCodeBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun getTopBar(): QMUITopBarLayout {
        return binding.topBar
    }

    override fun init() {
        initViews()
        // Must run before the reads below and before any send callback writes to spUtils.
        spUtils = SharedPrefsHelper(this, "LoginCodeW")
        mobile = spUtils.readString("mobile", "")
        lastSendTime = spUtils.readLong("time", 0)
        code = spUtils.readString("code", "")
        binding.loginMobile.setText(mobile)
        //重启后发送时间还在1分钟内，开启计时
        val currentTimeMillis = System.currentTimeMillis()
        val time: Long = (currentTimeMillis - lastSendTime) / 1000L
        // A time of 0 means nothing was stored. For example, a send 20 s ago disables the button,
        // shows "40s" and starts the ticks.
        if (lastSendTime != 0L && time < 60) {
            binding.loginCodeGet.text = "${60 - time}s后重新获取"
            binding.loginCodeGet.isEnabled = false
            countdownHandler.startCountdown()
        }
    }

    /**
     * One click handler for every button; it picks the action by comparing the view with the
     * binding's views.
     */
    fun loginCodeBtnClick(view: View) {
        if (view == binding.loginCodeGet) { //发送短信验证码
            if (!binding.loginPolicyAgree.isSelected) {
                showErrorTip("请阅读并同意隐私政策和用户协议")
                return
            }
            // mobile is replaced even when the checks below fail.
            mobile = binding.loginMobile.text.toString()
            if (mobile.isEmpty()) {
                showErrorTip("请输入手机号码")
                return
            } else if (mobile.length != 11) {
                showErrorTip("手机号码有误")
                return
            }
            sendCode()
        } else if (view == binding.login) { //登录
            submitLogin()// 登录
        } else if (view == binding.loginHuawei) {
            startHuaweiLogin()
        } else if (view == binding.loginWechat) {
            startThirdPartyLogin()
        } else if (view == binding.loginPassword) { //密码登录
            val intent = Intent(mContext, LoginPasswordActivity::class.java)
            intent.putExtra("isBuy", fromBuy)
            mOtherLogin.launch(intent)
        } else if (view == binding.loginPrivacyPolicy) { //隐私政策
            PrivacyActivity.launch(mContext, 0)
        } else if (view == binding.loginUserAgreement) { //用户协议
            PrivacyActivity.launch(mContext, 1)
        } else if (view == binding.loginPolicyAgree) { //勾选协议
            // This selected state is the consent flag that both send and submit check; the icon
            // follows it.
            binding.loginPolicyAgree.isSelected = !binding.loginPolicyAgree.isSelected
            if (binding.loginPolicyAgree.isSelected) {
                binding.loginPolicyAgree.setImageResource(R.mipmap.login_checkbox_sel)
            } else {
                binding.loginPolicyAgree.setImageResource(R.mipmap.login_checkbox_nor)
            }
        }
    }

    override fun onDestroy() {
        // Stops the ticks before the base class tears the activity down.
        countdownHandler.stopCountdown()
        super.onDestroy()
    }

}
