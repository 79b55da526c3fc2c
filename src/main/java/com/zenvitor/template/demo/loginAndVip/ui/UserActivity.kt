/*
 * Shows the current user's profile and membership state, and handles password change, VIP renewal,
 * logout and account deletion. init sets up the top bar, registers the VipActivity result
 * launcher, then fills the profile and VIP views from UserManager. Clicks arrive in userBtnClick,
 * which matches the clicked view by reference. Logout and a successful deletion both call
 * UserManager.logout and finish the screen. Deletion runs from confirm dialog to a form POST, then
 * to one of two handlers, and both handlers dismiss the loading dialog first.
 */
package com.zenvitor.template.demo.loginAndVip.ui

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zenvitor.template.demo.base.BaseActivity
import com.zenvitor.template.demo.databinding.ActivityUserBinding
import com.zenvitor.template.demo.loginAndVip.model.AdConfigModel
import com.zenvitor.template.demo.loginAndVip.model.User
import com.zenvitor.template.demo.session.UserManager
import com.zenvitor.template.demo.session.VipTypeFormatter
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.rxjava.rxlife.RxLife
import com.yiganza.enozhhu.hagjan.R
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.RxHttpFormParam

class UserActivity : BaseActivity() {

    /**
     * Assigned in createContentView; every other method reads it, so touching it before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityUserBinding

    /**
     * Null until init registers it; the safe call in userBtnClick makes a renewal click before
     * that a no-op.
     */
    private var vipActivityLauncher: ActivityResultLauncher<Intent>? = null

    override fun createContentView(): View {
        binding = ActivityUserBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun init() {
        binding.topBar.setTitle("个人中心")
        binding.topBar.addLeftBackImageButton().setOnClickListener { view -> onBackClick(view) }
        // AndroidX requires registerForActivityResult to run before the activity is STARTED, which
        // is why registration happens here rather than at click time.
        this.vipActivityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onVipResult(result) }
        refreshUserInfo()
        refreshVipStatus()
    }

    /**
     * Views that match none of the branches are ignored; the logout branch returns right after
     * finish so nothing else runs on the closing screen.
     */
    fun userBtnClick(view: View) {
        if (view === binding.changePasswordLayout) {
            startActivity(Intent(this, ChangePasswordActivity::class.java))
        } else if (view === binding.continueVipText) {
            this.vipActivityLauncher?.launch(Intent(this, VipActivity::class.java))
        } else if (view === binding.loginOutText) {
            UserManager.getInstance().logout()

            Toast.makeText(this, "退出登录成功", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        else if(view === binding.delAccountText) {
            showDeleteAccountDialog();
        }
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    /**
     * Only RESULT_OK re-reads VIP state; a cancelled or failed purchase leaves the displayed
     * values unchanged.
     */
    private fun onVipResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            refreshVipStatus()
        }
    }

    private fun refreshUserInfo() {
        val user: User = UserManager.getInstance().getUser()
        // Login type "1" shows the username and the password-change row; any other value, null
        // included, shows the nickname and hides that row.
        if ("1" == user.getLoginType()) {
            binding.usernameText.text = user.getUsername()
            binding.nickText.text = user.getUsername()
            binding.changePasswordLayout.visibility = View.VISIBLE
        } else {
            binding.usernameText.text = user.getNickName()
            binding.nickText.text = user.getNickName()
            binding.changePasswordLayout.visibility = View.GONE
        }
        // The header image depends only on isLoggedIn, independent of the login-type branch above.
        if (UserManager.getInstance().isLoggedIn()) {
            binding.headerImage.setImageResource(R.mipmap.login_login_head)
        } else {
            binding.headerImage.setImageResource(R.mipmap.login_default_head)
        }
    }

    private fun refreshVipStatus() {
        val user: User = UserManager.getInstance().getUser()
        if (UserManager.getInstance().isVip()) {
            val vipType: String = user.getVipType()
            val vipDay: String = user.getVipDay()
            showVipInfo(vipType, vipDay)
        } else {
            // Non-members see the renewal entry and fixed placeholder texts, with available days
            // set to "0".
            binding.continueVipText.visibility = View.VISIBLE
            binding.vipStateText.text = "未开通会员"
            binding.vipTypeText.text = "普通用户"
            binding.vipAvailableDaysText.text = "0"
        }
    }

    /**
     * Hides the renewal entry and fills type and days. Example: vipType "2", vipDay "30" shows the
     * day row with "30"; vipType "0" returns before limitDayLayout is touched, so that row keeps
     * its previous visibility.
     */
    private fun showVipInfo(vipType: String, vipDay: String) {
        binding.continueVipText.visibility = View.GONE
        binding.vipStateText.text = "已开通会员"
        binding.vipTypeText.text = VipTypeFormatter.formatVipType(vipType)

        // Type "0" is a permanent membership
        if ("0" == vipType) {
            binding.vipAvailableDaysText.text = "长期"
            return
        }
        // TextUtils.isEmpty is true for both null and "", so either hides the whole day row.
        if (TextUtils.isEmpty(vipDay)) {

            binding.limitDayLayout.visibility = View.GONE
            return
        }
        binding.limitDayLayout.visibility = View.VISIBLE
        binding.vipAvailableDaysText.text = vipDay
    }


    private fun showDeleteAccountDialog() {
        val builder = QMUIDialog.MessageDialogBuilder(mContext)
        builder.setMessage(
            """1.注销账号不是退出登录，注销后不可恢复。
2.当您选择注销账号时，您的所有私有数据包括会员权益、将被不可恢复
3.因您注销账号造成的会员权益损失，由用户个人承担。"""
        )
        // Cancel only dismisses; the second action dismisses and then starts the deletion request.
        builder.addAction("取消") { dialog: QMUIDialog, i: Int -> onCancelDeleteAccount(dialog, i) }
        builder.addAction("注销") { dialog: QMUIDialog, i: Int -> onConfirmDeleteAccount(dialog, i) }
        builder.show()
    }

    private fun onCancelDeleteAccount(dialog: QMUIDialog, i: Int) {
        dialog.dismiss()
    }

    private fun onConfirmDeleteAccount(dialog: QMUIDialog, i: Int) {
        dialog.dismiss()
        deleteAccount()
    }

    private fun deleteAccount() {
        showLoading()
        // Sends username, appid and password of the current user as form fields; the reply is
        // parsed as AdConfigModel because only its code is read.
        val request: RxHttpFormParam = RxHttp.postForm("api/delAccount")
        request.add("username", UserManager.getInstance().getUser().getUsername())
        request.add("appid", "YOUR_APP_ID")
        request.add("password", UserManager.getInstance().getUser().getPassword())
        // RxLife.toMain delivers results on the main thread and disposes the subscription with the
        // activity's lifecycle, so the handlers do not run after it is destroyed.
        request.asClass(AdConfigModel::class.java).to(RxLife.toMain(this)).subscribe(Consumer<AdConfigModel> { model -> handleDeleteResponse(model) },
            Consumer<Throwable> { e -> handleDeleteError(e) })
    }

    private fun handleDeleteResponse(model: AdConfigModel) {
        dismissPersistentDialog()
        // Only code 200 logs out and finishes; any other code keeps the user on this screen with
        // an error tip.
        if (model.getCode() == 200) {
            UserManager.getInstance().logout()

            Toast.makeText(this, "注销成功", Toast.LENGTH_SHORT).show()
            finish()
        } else {
            showErrorTip("注销失败，请重试")
        }
    }


    /**
     * Network or parsing failures show the same tip as a non-200 code.
     */
    private fun handleDeleteError(e: Throwable?) {
        dismissPersistentDialog()
        showErrorTip("注销失败，请重试")
    }

}
