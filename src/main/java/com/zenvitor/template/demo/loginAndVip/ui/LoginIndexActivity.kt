/*
 * Offers login with the device's own mobile number and has buttons that lead to code, password,
 * Huawei and third-party login. init watches the prefetch results that QuickLoginManager publishes
 * and records them in prefetchStatus. When the mobile button is tapped, the status decides whether
 * startQuickLogin runs. If it does, the token it receives goes to verifyToken, which posts it with
 * a signature to a check service, and a 200 reply passes the returned phone to registerUser. Most
 * failures call resetState, which starts a fresh prefetch so a later tap can retry. The Launcher
 * companion picks this screen only when a mobile number is already cached.
 */
package com.zenvitor.template.demo.loginAndVip.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.zenvitor.template.demo.App
import com.zenvitor.template.demo.activity.PrivacyActivity
import com.zenvitor.template.demo.databinding.ActivityLoginIndexBinding
import com.zenvitor.template.demo.loginAndVip.model.MobileLoginCheckModel
import com.zenvitor.template.demo.loginAndVip.model.MobileLoginModel
import com.zenvitor.template.demo.session.Digests
import com.zenvitor.template.demo.session.QuickLoginManager
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.rxjava.rxlife.RxLife
import com.sdk.base.module.manager.SDKManager
import com.yiganza.enozhhu.hagjan.R
import org.jetbrains.anko.startActivity
import java.util.UUID
import rxhttp.wrapper.param.RxHttp

class LoginIndexActivity : LoginBaseActivity() {
    private lateinit var binding: ActivityLoginIndexBinding
    // 0: prefetch pending, 1: prefetch succeeded, 2: prefetch failed
    private var prefetchStatus = 0

    /**
     * Returns the status to pending before anything else, so taps made meanwhile get the "please
     * wait" tip. The new prefetch's result arrives through the observer in init and moves the
     * status to 1 or 2.
     */
    private fun resetState() {
        prefetchStatus = 0
        SDKManager.releaseConnect(App.getInstance())
        QuickLoginManager.getInstance().clear()
        QuickLoginManager.getInstance().prefetch()
    }

    /**
     * Sends the one-tap token pair for server-side checking; RxLife.toMain delivers the reply on
     * the main thread and ties the subscription to this activity's lifecycle.
     */
    private fun verifyToken(token: String, accessToken: String) {
        val paramsMap: MutableMap<String, String> = HashMap()
        paramsMap["token"] = token
        paramsMap["accessToken"] = accessToken
        paramsMap["secretId"] = ""
        paramsMap["businessId"] = ""
        paramsMap["version"] = ""
        paramsMap["timestamp"] = System.currentTimeMillis().toString()
        // A UUID string has 36 characters including 4 dashes, so the nonce is 32 hex characters.
        paramsMap["nonce"] = UUID.randomUUID().toString().replace("-", "")
        // The signature covers only the map entries, so it must be computed after every field is
        // set; it is added to the form separately and is not part of what it signs.
        val sig = Digests.signParams("", paramsMap)
        RxHttp.postForm("https://ye.dun.163.com/v1/oneclick/check")
            .addAll(paramsMap)
            .add("signature", sig)
            .asClass(MobileLoginCheckModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe(
                { model: MobileLoginCheckModel ->
                    if (model.code == 200) {
                        // The dialog is not dismissed in this branch; the verified phone goes to
                        // registerUser as its first three arguments.
                        val phone = model.data.phone
                        registerUser(phone, phone, phone, "5")
                    } else {
                        dismissPersistentDialog()
                        // A rejected token also resets the prefetch, so the next tap waits for a
                        // new prefetch result.
                        resetState()
                        System.out.println(model.code.toString() + ", " + model.msg)
                        showErrorTip("")
                    }
                }, { throwable: Throwable? ->
                    dismissPersistentDialog()
                    // A network error dismisses the dialog but leaves prefetchStatus as it was.
                    showErrorTip("")
                })
    }

    private fun startQuickLogin() {
        QuickLoginManager.getInstance().login(object : QuickLoginTokenListener() {
            override fun onGetTokenSuccess(token: String, accessToken: String) {
                System.out.println("MobileLogin: onGetTokenSuccess")
                // The login UI is quit and the SDK connection released before the server check
                // starts.
                QuickLoginManager.getInstance().quit()
                SDKManager.releaseConnect(App.getInstance())
                verifyToken(token, accessToken)
            }

            override fun onGetTokenError(token: String, errorMsg: String) {
                System.out.println("MobileLogin: onGetTokenError: $errorMsg")
                dismissPersistentDialog()
                QuickLoginManager.getInstance().quit()
                showErrorTip(if (errorMsg.isNotEmpty()) errorMsg else "")
                // The manager's quit runs before resetState so that a fresh prefetch follows.
                resetState()
            }

            // Cancelling does not reset, so the status stays 1; the next tap re-checks
            // isPrefetchValid.
            override fun onCancelGetToken() {
                dismissPersistentDialog()
                showErrorTip("取消本机号码一键登录")
            }
        })
    }

    override fun onLoginSuccess() {
        QuickLoginManager.getInstance().clear()
    }

    override fun createContentView(): View {
        binding = ActivityLoginIndexBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun getTopBar(): QMUITopBarLayout {
        return binding.topBar
    }

    /**
     * The observer is registered before prefetch is triggered, and null values are ignored, which
     * leaves the status at 0.
     */
    override fun init() {
        initViews()
        binding.mobile.text = QuickLoginManager.getInstance().mobileModel.mobile
        binding.mobileNet.text = QuickLoginManager.getInstance().operatorName
        QuickLoginManager.getInstance().mobileLiveData.observe(this) { mobileLoginModel: MobileLoginModel? ->
            if (mobileLoginModel == null) return@observe
            prefetchStatus = if (mobileLoginModel.isPrefetchResult) 1 else 2
        }
        QuickLoginManager.getInstance().prefetch()
    }

    /**
     * Finds the tapped view by comparing it with each binding view. The code and password screens
     * are launched through mOtherLogin and carry the fromBuy flag as "isBuy".
     */
    fun loginIndexBtnClick(v: View) {
        if (v == binding.loginMobile) {
            handleLoginClick()
        } else if (v == binding.loginCode) {
            val i = Intent(mContext, LoginCodeActivity::class.java)
            i.putExtra("isBuy", fromBuy)
            mOtherLogin.launch(i)
        } else if (v == binding.loginHuawei) {
            startHuaweiLogin()
        } else if (v == binding.loginWechat) {
            startThirdPartyLogin()
        } else if (v == binding.loginPassword) {
            val i = Intent(mContext, LoginPasswordActivity::class.java)
            i.putExtra("isBuy", fromBuy)
            mOtherLogin.launch(i)
        } else if (v == binding.loginPrivacyPolicy) {
            PrivacyActivity.launch(mContext, 0)
        } else if (v == binding.loginUserAgreement) {
            PrivacyActivity.launch(mContext, 1)
        } else if (v == binding.loginPolicyAgree) {
            // The selected state is the agreement flag that handleLoginClick checks; the image
            // only mirrors it.
            binding.loginPolicyAgree.isSelected = !binding.loginPolicyAgree.isSelected
            if (binding.loginPolicyAgree.isSelected) binding.loginPolicyAgree.setImageResource(R.mipmap.login_checkbox_sel) else binding.loginPolicyAgree.setImageResource(
                R.mipmap.login_checkbox_nor
            )
        }
    }

    /**
     * The agreement check comes first. For example, with the box ticked, status 1 and an expired
     * prefetch (isPrefetchValid false), a tap shows the wait tip and resets, which sets the status
     * back to 0 until the next result arrives.
     */
    private fun handleLoginClick() {
        if (!binding.loginPolicyAgree.isSelected) {
            showErrorTip("请阅读并同意隐私政策和用户协议")
            return
        }
        when (prefetchStatus) {
            0 -> {
                showErrorTip("正在验证本机号码, 请稍后")
            }
            1 -> {
                if (QuickLoginManager.getInstance().isPrefetchValid) {
                    showLoading("")
                    startQuickLogin()
                } else {
                    showErrorTip("正在验证本机号码, 请稍后")
                    resetState()
                }
            }
            2 -> {
                val mobileLoginModel = QuickLoginManager.getInstance().mobileModel
                // The SDK's own message is preferred, and the fixed fallback is used only when
                // that message is empty.
                showErrorTip(
                    if (mobileLoginModel.msg.isNotEmpty()) mobileLoginModel.msg else "验证本机号码失败\n请检查移动数据是否开启"
                )
                resetState()
            }
        }
    }

    companion object Launcher {
        @JvmStatic
        fun startFrom(context: Context?, isBuy: Boolean) {
            // The null check on mobileModel comes before mobile is read; when there is no cached
            // number, code login opens instead. A null context starts nothing.
            if (QuickLoginManager.getInstance().mobileModel != null && QuickLoginManager.getInstance().mobileModel.mobile.isNotEmpty()) {
                context?.startActivity<LoginIndexActivity>("isBuy" to isBuy)
            } else {
                context?.startActivity<LoginCodeActivity>("isBuy" to isBuy)
            }
        }
    }
}
