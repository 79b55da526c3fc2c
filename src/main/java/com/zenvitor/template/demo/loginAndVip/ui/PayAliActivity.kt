/*
 * Shows an order's payment page in a WebView and hands Alipay links to the installed Alipay app.
 * createIntent stores the URL as the OrderUrl extra. init reads it back, sets up the WebView and
 * starts loading behind a loading dialog, which is dismissed when progress reaches 100. Handing a
 * link to the app sets payPending. The next onResume after a pause clears it and shows a
 * non-cancelable dialog whose buttons both finish with RESULT_OK.
 */
package com.zenvitor.template.demo.loginAndVip.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenvitor.template.demo.base.BaseActivity
import com.zenvitor.template.demo.databinding.ActivityPayAliBinding
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.yiganza.enozhhu.hagjan.R

/**
 * 支付宝支付页面
 */
@SuppressLint("all")
class PayAliActivity : BaseActivity() {

    companion object {
        /**
         * 创建支付宝支付页面的 Intent
         * @param orderUrl 支付宝支付地址
         */
        fun createIntent(
            context: Context?,
            orderUrl: String,
        ): Intent {
            return Intent(context, PayAliActivity::class.java).apply {
                // The key OrderUrl must match the one init reads; otherwise init finds no URL and
                // finishes at once.
                putExtra("OrderUrl", orderUrl)
            }
        }
    }

    private lateinit var binding: ActivityPayAliBinding
    /**
     * Set only after the external payment app was started, and consumed once by onResume.
     */
    private var payPending = false
    /**
     * Epoch milliseconds of the last onPause; it stays 0 until the first pause.
     */
    private var pauseTimeMillis = 0L

    override fun createContentView(): View {
        binding = ActivityPayAliBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun init() {
        val orderUrl = intent.getStringExtra("OrderUrl")
        // With no URL there is nothing to show, so the page closes before any WebView setup.
        if (orderUrl.isNullOrEmpty()) {
            finish()
            return
        }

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
                // The loading dialog from showLoading is hidden only once a page reports full
                // progress.
                if (newProgress == 100) {
                    dismissPersistentDialog()
                }
            }
        }
        // 设置WebView客户端
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Cancelling the handler makes WebView abandon the load of a page whose
                // certificate fails.
                handler?.cancel() // 证书错误时不继续加载
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                // Every branch returns true, so WebView never follows a link by itself: http(s)
                // links are reloaded explicitly and other schemes are dropped.
                return when {
                    // 支付宝协议，交给支付宝App处理
                    url.contains("alipays:") || url.contains("alipay") -> {
                        launchPayApp(url)
                        true // 拦截URL，不让WebView处理
                    }

                    // 普通网页URL，在WebView内打开
                    url.contains("http") || url.contains("https") -> {
                        binding.webView.loadUrl(url)
                        true
                    }

                    // 其他协议
                    else -> {
                        true // 拦截所有其他协议，不处理
                    }
                }
            }

        }

        showLoading()
        println("orderUrl=$orderUrl")
        binding.webView.loadUrl(orderUrl) // 加载支付页面
    }

    /**
     * 【调起支付宝原生支付】
     */
    private fun launchPayApp(payUrl: String) {
        try {
            // 直接调起支付宝
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(payUrl)
            // startActivity throws when no app handles the URI. The catch below then shows the tip
            // and payPending stays false.
            mContext.startActivity(intent)
            payPending = true
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorTip("请先安装支付宝，再发起支付")
        }
    }

    override fun onPause() {
        super.onPause()
        println("onPause")
        pauseTimeMillis = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // Returns early only when resume comes within the same millisecond as the last pause. The
        // first resume after creation always passes, because pauseTimeMillis is still 0.
        if (System.currentTimeMillis() - pauseTimeMillis < 1) {
            return
        }
        // 跳转支付返回后弹出支付结果确认框
        if (payPending) {
            // The flag is cleared before the dialog is shown, so a later resume cannot show it a
            // second time.
            payPending = false
            showPayResultDialog()
        }
    }

    private fun showPayResultDialog() {
        val dialog = Dialog(mContext, R.style.CustomDialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.dialog_pay_result)
        // Both buttons share this listener, so the result is RESULT_OK whichever one is tapped.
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
