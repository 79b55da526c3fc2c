package com.zenvitor.template.demo.loginAndVip.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenvitor.template.demo.base.BaseActivity
import com.zenvitor.template.demo.databinding.ActivityPayWechatBinding
import com.zenvitor.template.demo.util.FuncSwitchUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.yiganza.enozhhu.hagjan.R

/**
 * 微信支付页面
 */
@SuppressLint("all")
class PayWechatActivity : BaseActivity() {

    companion object {
        /**
         * 创建微信支付页面的 Intent
         * @param orderUrl 微信H5支付地址
         */
        fun createIntent(
            context: Context?,
            orderUrl: String,
        ): Intent {
            return Intent(context, PayWechatActivity::class.java).apply {
                putExtra("OrderUrl", orderUrl)
            }
        }
    }

    private var payPending = false
    private lateinit var binding: ActivityPayWechatBinding
    private var pauseTimeMillis = 0L
    /**
     * Read again on every intercepted navigation, so a value FuncSwitchUtils provides after init
     * is still picked up.
     */
    private var referer: String = ""

    override fun createContentView(): View {
        binding = ActivityPayWechatBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun init() {
        val orderUrl = intent.getStringExtra("OrderUrl")
        // A missing or empty URL closes the page. onDestroy still runs checkUserVip afterwards.
        if (orderUrl.isNullOrEmpty()) {
            finish()
            return
        }

        referer = FuncSwitchUtils.getPayReferer()
        // When no referer is available yet, FuncSwitchUtils.getSwitchValue is called. The first
        // load in init sends no Referer header either way.
        if (TextUtils.isEmpty(referer)) FuncSwitchUtils.getSwitchValue()

        binding.topBar.setTitle("确认订单")
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // 开启JavaScript支持
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.defaultTextEncodingName = "UTF-8"
        // 支持通过JS打开新窗口
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true

        // 监听加载进度
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    dismissPersistentDialog()
                }
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel() // 证书错误时不继续加载
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                referer = FuncSwitchUtils.getPayReferer()
                // An empty value from FuncSwitchUtils means nothing is configured, and the fixed
                // fallback keeps the header non-empty.
                if (referer.isEmpty()) referer = "https://www.referer-site.example/"
                val url = request.url.toString()
                when {
                    // 【只抓取微信H5的weixin://协议】
                    url.contains("weixin://") -> {
                        launchWechatFromScheme(url)
                    }

                    // 其他URL带上Referer在WebView内打开
                    else -> {
                        val extraHeaders = HashMap<String, String>()
                        extraHeaders["Referer"] = referer
                        // Reloading through loadUrl with headers, rather than returning false, is
                        // what attaches the Referer to each follow-up page.
                        binding.webView.loadUrl(url, extraHeaders)
                    }
                }
                // 所有URL都由应用自行处理
                return true
            }
        }
        showLoading()
        println("orderUrl=$orderUrl")
        binding.webView.loadUrl(orderUrl)
    }

    /**
     * 调起微信原生支付
     */
    private fun launchWechatFromScheme(payUrl: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(payUrl)
            // This throws when no app takes the weixin scheme. The catch shows an install tip and
            // leaves payPending false, so no result dialog appears.
            mContext.startActivity(intent)
            payPending = true
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorTip("请先安装微信，再发起支付")
        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy on every close, including the early finish in init, the back
        // button and both dialog buttons.
        FuncSwitchUtils.checkUserVip()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        println("onPause")
        pauseTimeMillis = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // Only a resume in the same millisecond as the pause is skipped. With pauseTimeMillis
        // still 0, the first resume continues.
        if (System.currentTimeMillis() - pauseTimeMillis < 1) {
            return
        }
        // 跳转微信返回后弹出支付结果确认框
        if (payPending) {
            // Resetting the flag first means each app launch produces at most one result dialog.
            payPending = false
            showPayResultDialog()
        }
    }

    private fun showPayResultDialog() {
        val dialog = Dialog(mContext, R.style.CustomDialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.dialog_pay_result)
        // One listener serves both buttons, so tapping either one sets RESULT_OK and closes the
        // page.
        val listener = View.OnClickListener {
            dialog.dismiss()
            setResult(RESULT_OK)
            finish()
        }
        dialog.findViewById<QMUIAlphaTextView>(R.id.qtv_unpaid)
            .setOnClickListener(listener)
        dialog.findViewById<QMUIAlphaTextView>(R.id.qtv_paid)
            .setOnClickListener(listener)
        dialog.show()
    }

}
