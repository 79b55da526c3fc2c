/*
 * Sells VIP membership. The user picks one of three offers, agrees to the purchase terms and
 * chooses WeChat or Alipay, and the server creates an order whose URL opens a payment screen. When
 * that screen returns RESULT_OK, the server is asked whether the user is now VIP. Only a yes
 * updates the stored user and closes this screen with RESULT_OK.
 */
package com.zenvitor.template.demo.loginAndVip.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.rxjava.rxlife.RxLife
import com.yiganza.enozhhu.hagjan.R
import com.zenvitor.template.demo.base.BaseActivity
import com.zenvitor.template.demo.databinding.ActivityVipBinding
import com.zenvitor.template.demo.dialog.ProtocolDialog
import com.zenvitor.template.demo.loginAndVip.model.UserModel
import com.zenvitor.template.demo.session.UserManager
import com.zenvitor.template.demo.session.VipTypeFormatter
import rxhttp.wrapper.param.RxHttp

/**
 * 开通会员页面：三种套餐选一，同意购买协议后下单，跳转支付页，返回后向服务器确认会员状态
 */
class VipActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, VipActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityVipBinding
    // 套餐对应的会员类型：月度、年度、永久("0")
    private val vipTypes = arrayOf("1", "3", "0")
    /**
     * Indexes vipTypes and the three offer layouts alike, so both must keep the same order; for
     * example, index 2 sends vipType "0".
     */
    private var selectedIndex = 0
    /**
     * Registered at construction, as the Activity Result API requires before the activity starts;
     * any result other than RESULT_OK, such as a cancelled payment, skips the server check.
     */
    private val payLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) checkVipState()
    }

    override fun createContentView(): View {
        binding = ActivityVipBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun init() {
        binding.topBar.setTitle("开通会员")
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val layouts = arrayOf(binding.vipLayout1, binding.vipLayout2, binding.vipLayout3)
        layouts.forEachIndexed { index, layout -> layout.setOnClickListener { selectOffer(index) } }
        for (text in arrayOf(binding.originalPrice1Text, binding.originalPrice2Text, binding.originalPrice3Text)) {
            text.paintFlags = text.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        selectOffer(0)
        binding.buyNowText.setOnClickListener { buyNow() }
    }

    override fun onResume() {
        super.onResume()
        val manager = UserManager.getInstance()
        // Runs on each resume so the header catches up after login or payment.
        binding.openVipText.text = if (manager.isVip()) "已开通" + VipTypeFormatter.formatVipType(manager.user.vipType) else "开通会员，尊享全部特权"
    }

    private fun selectOffer(index: Int) {
        selectedIndex = index
        arrayOf(binding.vipLayout1, binding.vipLayout2, binding.vipLayout3).forEachIndexed { i, layout ->
            layout.isSelected = i == index
            layout.setBackgroundResource(if (i == index) R.mipmap.login_vip_price_check else R.mipmap.login_vip_price_normal)
        }
    }

    private fun buyNow() {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginIndexActivity.startFrom(this, true)
            return
        }
        // The payment choice appears only after the terms dialog is accepted; which == 0 is the
        // first item, WeChat.
        ProtocolDialog.show(this) {
            AlertDialog.Builder(this)
                .setTitle("选择支付方式")
                .setItems(arrayOf("微信支付", "支付宝支付")) { _, which -> createOrder(which == 0) }
                .show()
        }
    }

    private fun createOrder(wechat: Boolean) {
        // Both result branches dismiss this loading dialog.
        showLoading()
        // RxLife.toMain delivers results on the main thread and drops them once this activity is
        // destroyed.
        RxHttp.postForm("api/createVipOrder")
            .add("appid", "YOUR_APP_ID")
            .add("userId", UserManager.getInstance().getUserId())
            .add("vipType", vipTypes[selectedIndex])
            .add("payType", if (wechat) "wechat" else "alipay")
            .asClass(VipOrderModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({
                dismissPersistentDialog()
                val orderUrl = it.obj?.orderUrl
                // An order needs code 200 and a non-empty URL; code 200 with obj null still ends
                // in the error tip.
                if (it.code == 200 && !orderUrl.isNullOrEmpty()) {
                    payLauncher.launch(if (wechat) PayWechatActivity.createIntent(this, orderUrl) else PayAliActivity.createIntent(this, orderUrl))
                } else {
                    // Shows the server's msg, or the default text when msg is empty.
                    showErrorTip(it.msg.ifEmpty { "下单失败，请重试" })
                }
            }, {
                dismissPersistentDialog()
                showErrorTip("网络异常，请重试！")
            })
    }

    /**
     * 支付页返回后，只以服务器的会员状态为准
     */
    private fun checkVipState() {
        RxHttp.postForm("api/userIsVip")
            .add("appid", "YOUR_APP_ID")
            .add("userId", UserManager.getInstance().getUserId())
            .asClass(UserModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({
                // Both conditions must hold; a 200 answer with isVip 0 counts as not paid.
                if (it.code == 200 && it.obj.isVip == 1) {
                    // Copies the stored password hash onto the answer's User so that updateUser
                    // keeps it.
                    it.obj.password = UserManager.getInstance().user.password
                    UserManager.getInstance().updateUser(it.obj)
                    Toast.makeText(mContext, "会员开通成功", Toast.LENGTH_SHORT).show()
                    setResult(RESULT_OK)
                    finish()
                } else {
                    Toast.makeText(mContext, "未检测到支付成功", Toast.LENGTH_SHORT).show()
                }
            }, {
                Toast.makeText(mContext, "未检测到支付成功", Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * obj is nullable, so an answer without an order object parses without error, and createOrder
     * checks for it.
     */
    class VipOrderModel {
        var code = 0
        var msg = ""
        var obj: VipOrder? = null
    }

    class VipOrder {
        var orderUrl = ""
    }
}
