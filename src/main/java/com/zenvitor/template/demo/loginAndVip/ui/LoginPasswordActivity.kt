/*
 * Signs in with an account name and password. attemptLogin checks the policy box and both fields,
 * shows loading, then calls doLogin, which posts the uppercase MD5 of the password. On code 200
 * the returned user is saved with that hash through UserManager, and VipActivity opens when the
 * screen came from a purchase flow for a non-VIP user. The caller then receives RESULT_OK. buyFlag
 * comes from the "isBuy" extra that LoginIndexActivity sets.
 */
package com.zenvitor.template.demo.loginAndVip.ui

import android.app.Activity
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.zenvitor.template.demo.App
import com.zenvitor.template.demo.activity.PrivacyActivity
import com.zenvitor.template.demo.base.BaseActivity
import com.zenvitor.template.demo.databinding.ActivityLoginPasswordBinding
import com.zenvitor.template.demo.loginAndVip.model.UserModel
import com.zenvitor.template.demo.session.Digests
import com.zenvitor.template.demo.session.UserManager
import com.rxjava.rxlife.RxLife
import org.jetbrains.anko.startActivity
import com.yiganza.enozhhu.hagjan.R
import rxhttp.wrapper.param.RxHttp

class LoginPasswordActivity : BaseActivity() {
    /**
     * Inflated on first access, which is createContentView, so mContext must already be usable
     * then.
     */
    private val binding: ActivityLoginPasswordBinding by lazy {
        ActivityLoginPasswordBinding.inflate(LayoutInflater.from(mContext))
    }
    /**
     * Set in init; it stays false when the "isBuy" extra is absent.
     */
    private var buyFlag: Boolean = false
    override fun shouldFitStatusBar() = true

    /**
     * The plaintext password is never sent; only its uppercase MD5 goes out as "pwd" and is kept
     * on the saved user.
     */
    private fun doLogin(username: String, password: String) {
        val passwordMd5 = Digests.md5Upper(password)
        RxHttp.postForm("api/doLoginOnNew")
            .add("appid", "")
            .add("username", username)
            .add("pwd", passwordMd5)
            .add("loginType", "1")
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getInstance().packageName)
            .asClass(UserModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({ model: UserModel ->
                dismissPersistentDialog()
                if (model.code == 200) {
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
                    val userModel = model.obj
                    // The hash replaces the password field on the returned user before it is
                    // stored.
                    userModel.password = passwordMd5
                    UserManager.getInstance().updateUser(userModel)
                    // This check runs after updateUser, so isVip reflects the user just logged in.
                    if (buyFlag && !UserManager.getInstance().isVip) {
                        startActivity<VipActivity>()
                    }
                    // RESULT_OK lets the caller, such as LoginIndexActivity's mOtherLogin
                    // launcher, tell a completed login from a back press.
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    // On any non-200 code the screen stays open, and the server message is shown
                    // when it is non-empty.
                    if (TextUtils.isEmpty(model.msg)) showErrorTip("") else showErrorTip(model.msg)
                }
            }, { throwable: Throwable? ->
                dismissPersistentDialog()
                showErrorTip("")
            })
    }

    /**
     * The checks run in order, and the first failing one shows its tip and stops before the
     * loading dialog appears.
     */
    private fun attemptLogin() {
        if (!binding.loginPolicyAgree.isSelected) {
            showErrorTip("请阅读并同意隐私政策和用户协议")
            return
        }
        val username = binding.loginAccount.text.toString()
        if (username.isEmpty()) {
            showErrorTip("")
            return
        }
        val password = binding.loginPasswordInput.text.toString()
        if (password.isEmpty()) {
            showErrorTip("")
            return
        }
        showLoading("")
        doLogin(username, password)
    }

    override fun createContentView() = binding.root

    override fun init() {
        binding.topBar.addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image)
            .setOnClickListener { finish() }
        binding.topBar.setBackgroundAlpha(0)
        buyFlag = intent.getBooleanExtra("isBuy", false)
    }

    /**
     * Finds the tapped view by comparing it with each binding view; the eye button's selected
     * state means the password is shown.
     */
    fun loginPasswordBtnClick(v: View) {
        if (v == binding.loginPasswordOp) {
            binding.loginPasswordOp.isSelected = !binding.loginPasswordOp.isSelected
            if (binding.loginPasswordOp.isSelected) {
                binding.loginPasswordOp.setImageResource(R.mipmap.login_password_show)
                binding.loginPasswordInput.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                binding.loginPasswordOp.setImageResource(R.mipmap.login_password_hide)
                binding.loginPasswordInput.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor back at the end of the text after the transformation method is
            // swapped.
            binding.loginPasswordInput.setSelection(binding.loginPasswordInput.length())
        } else if (v == binding.login) {
            attemptLogin()
        } else if (v == binding.loginPrivacyPolicy) {
            PrivacyActivity.launch(mContext, 0)
        } else if (v == binding.loginUserAgreement) {
            PrivacyActivity.launch(mContext, 1)
        } else if (v == binding.loginPolicyAgree) {
            // The toggled selected state is the agreement flag that attemptLogin requires.
            binding.loginPolicyAgree.isSelected = !binding.loginPolicyAgree.isSelected
            if (binding.loginPolicyAgree.isSelected) binding.loginPolicyAgree.setImageResource(
                R.mipmap.login_checkbox_sel
            ) else binding.loginPolicyAgree.setImageResource(R.mipmap.login_checkbox_nor)
        }
    }
}
