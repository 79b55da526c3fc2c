/*
 * Lets the current user change their password. changePasswordBtnClick sends taps either to one of
 * three show/hide toggles or to validateAndSubmit, which checks the fields and passes both
 * passwords to requestPasswordChange. That method posts their Digests.md5Upper hashes to
 * api/updatePswOnNew. On a 200 reply it saves the returned user through UserManager and closes the
 * screen.
 */
package com.zenvitor.template.demo.loginAndVip.ui

import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.zenvitor.template.demo.session.Digests
import com.zenvitor.template.demo.session.UserManager
import com.zenvitor.template.demo.base.BaseActivity
import com.zenvitor.template.demo.databinding.ActivityChangePasswordBinding
import com.zenvitor.template.demo.loginAndVip.model.UserModel
import com.rxjava.rxlife.RxLife
import com.yiganza.enozhhu.hagjan.R

import io.reactivex.rxjava3.functions.Consumer

import rxhttp.wrapper.param.RxHttp

class ChangePasswordActivity : BaseActivity() {

    /**
     * Set in createContentView, and every handler reads views through it; any access before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding:ActivityChangePasswordBinding

    /**
     * Checks run in order, and the first failure shows a tip and returns without a request. For
     * example, a new password "12345" fails the length check before the confirmation is compared.
     * The current password only has to be non-empty.
     */
    private fun validateAndSubmit() {
        val oldPassword = mBinding.loginPasswordInput.text.toString()
        if (oldPassword.isEmpty()) {
            showErrorTip("请输入当前密码")
            return
        }
        val newPassword = mBinding.loginPasswordInput1.text.toString()
        if (newPassword.isEmpty()) {
            showErrorTip("请输入新密码")
            return
        }
        // Length counts UTF-16 chars, so "abcdef" passes at exactly 6.
        if (newPassword.length < 6) {
            showErrorTip("新密码的长度不能少于6个字符")
            return
        }
        val newPassword2 = mBinding.loginPasswordInput2.text.toString()
        if (newPassword2 != newPassword) {
            showErrorTip("密码不一致")
            return
        }
        requestPasswordChange(oldPassword, newPassword)
    }

    private fun finishOnClick(view: View?) {
        finish()
    }

    private fun requestPasswordChange(oldPassword: String, newPassword: String) {
        showLoading("请稍后...")
        // Computed once because the same hash is sent as newPsw and later stored as the user's
        // password.
        val newPasswordMd5Result = Digests.md5Upper(newPassword)
        val param = RxHttp
            .postForm("api/updatePswOnNew")
            .add("appid", "YOUR_APP_ID")
            .add("username", UserManager.getInstance().user.username)
            .add("oldPsw", Digests.md5Upper(oldPassword))
            .add("newPsw", newPasswordMd5Result)
        // RxLife.toMain delivers both callbacks on the main thread and ties the subscription to
        // this activity's lifecycle.
        param
            .asClass(UserModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe(Consumer {
                // Both callbacks close the dialog before anything else, so the loading state never
                // outlives the reply.
                dismissPersistentDialog()
                // Only code 200 counts as success; any other parsed code goes to the message
                // branch.
                if (it.code == 200) {
                    Toast.makeText(this, "密码修改成功", Toast.LENGTH_SHORT).show()
                    val user = it.obj
                    // The returned user gets the new hash, not the plain text, keeping the stored
                    // password in the same form that was sent.
                    user.password = newPasswordMd5Result
                    UserManager.getInstance().updateUser(user)
                    finish()
                } else {
                    // An empty server message falls back to a generic retry tip.
                    if (TextUtils.isEmpty(it.msg)) {
                        showErrorTip("网络异常，请重试！")
                    } else {
                        showErrorTip(it.msg)
                    }
                }
            }, Consumer {
                // Reached on request or parsing errors, where no server message is available.
                dismissPersistentDialog()
                showErrorTip("密码修改失败")
            })
    }

    override fun createContentView(): View {
        mBinding = ActivityChangePasswordBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    /**
     * The tapped view is matched by identity against the three toggles and the change button; any
     * other view does nothing.
     */
    fun changePasswordBtnClick(v: View){
        if (v == mBinding.loginPasswordToggle) {
            val selected = mBinding.loginPasswordToggle.isSelected
            mBinding.loginPasswordToggle.isSelected = !selected
            // The toggle's selected flag is the single source of state: selected shows plain text
            // with the open icon, unselected masks it.
            if (mBinding.loginPasswordToggle.isSelected) {
                mBinding.loginPasswordToggle.setImageResource(R.mipmap.login_password_show)
                mBinding.loginPasswordInput.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance()
                )
            } else {
                mBinding.loginPasswordToggle.setImageResource(R.mipmap.login_password_hide)
                mBinding.loginPasswordInput.setTransformationMethod(
                    PasswordTransformationMethod.getInstance()
                )
            }
            // Changing the transformation method can move the caret, so it is put back at the end
            // of the text.
            mBinding.loginPasswordInput.setSelection(mBinding.loginPasswordInput.length())
        } else if (v == mBinding.loginPasswordToggle1) {
            val selected = mBinding.loginPasswordToggle1.isSelected
            mBinding.loginPasswordToggle1.isSelected = !selected
            if (mBinding.loginPasswordToggle1.isSelected) {
                mBinding.loginPasswordToggle1.setImageResource(R.mipmap.login_password_show)
                mBinding.loginPasswordInput1.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance()
                )
            } else {
                mBinding.loginPasswordToggle1.setImageResource(R.mipmap.login_password_hide)
                mBinding.loginPasswordInput1.setTransformationMethod(
                    PasswordTransformationMethod.getInstance()
                )
            }
            mBinding.loginPasswordInput1.setSelection(mBinding.loginPasswordInput1.length())
        } else if (v == mBinding.loginPasswordToggle2) {
            val selected = mBinding.loginPasswordToggle2.isSelected
            mBinding.loginPasswordToggle2.isSelected = !selected
            if (mBinding.loginPasswordToggle2.isSelected) {
                mBinding.loginPasswordToggle2.setImageResource(R.mipmap.login_password_show)
                mBinding.loginPasswordInput2.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance()
                )
            } else {
                mBinding.loginPasswordToggle2.setImageResource(R.mipmap.login_password_hide)
                mBinding.loginPasswordInput2.setTransformationMethod(
                    PasswordTransformationMethod.getInstance()
                )
            }
            mBinding.loginPasswordInput2.setSelection(mBinding.loginPasswordInput2.length())
        } else if (v == mBinding.changeButton) {
            validateAndSubmit()
        }
    }

    override fun init() {
        // Adds a back image button with the id top_bar_left_image that finishes the activity.
        mBinding.topBar.addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image)
            .setOnClickListener(View.OnClickListener { view: View -> finishOnClick(view) })
        // An alpha of 0 makes the top bar's background fully transparent.
        mBinding.topBar.setBackgroundAlpha(0)
    }
}
