/*
 * Shows one of three web documents, chosen by the "type" extra. Type 0 asks the server for the
 * policy page URL and falls back to a bundled asset if the request fails. Type 2 loads the VIP
 * asset, and any other type loads the user agreement asset. When a page finishes loading,
 * injectPageContent calls JavaScript functions in it to fill in the company name, app name, VIP
 * text and an optional ad notice. For type 0 this happens only when the fallback asset was loaded;
 * the server page is shown unchanged.
 */
package com.zenvitor.template.demo.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.zenvitor.template.demo.ad.AdSdkHelper
import com.zenvitor.template.demo.base.BaseActivity
import com.zenvitor.template.demo.databinding.ActivityPrivacyBinding
import com.zenvitor.template.demo.loginAndVip.model.ChannelIdConfig
import com.zenvitor.template.demo.loginAndVip.model.PolicyInfoModel
import com.rxjava.rxlife.RxLife
import com.zenvitor.template.demo.session.AppConfig
import com.yiganza.enozhhu.hagjan.R
import org.jetbrains.anko.startActivity
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class PrivacyActivity : BaseActivity() {
    private lateinit var binding: ActivityPrivacyBinding
    /**
     * Read from the "type" extra in init; a missing extra means 0, the server policy page.
     */
    private var pageType = 0
    /**
     * Set before the fallback asset starts loading, so the page-finished listener knows to inject
     * content into it.
     */
    private var loadFailed = false

    companion object {
        @JvmStatic
        fun launch(context: Context?, type: Int) {
            if (context == null) {
                return
            }
            context.startActivity<PrivacyActivity>("type" to type)
        }
    }

    /**
     * The loading dialog is dismissed in both the success and the error callback. RxLife.toMain
     * delivers the result on the main thread, bound to this activity's lifecycle.
     */
    private fun loadPolicy() {
        val umengid = ""
        showLoading("")
        RxHttp.postForm("api/getPolicyInfo")
            .add("umengid", umengid)
            .add("channelId", ChannelIdConfig.getValue())
            .asParser(PolicyInfoParser())
            .to(RxLife.toMain(this))
            .subscribe({
                dismissPersistentDialog()
                println("onNext: $it")
                // For example, a pageUrl of "p.html" loads the base URL followed by "m/p.html".
                // loadFailed stays false, so this page gets no injection.
                if (it.code == 200) {
                    binding.webView.loadUrl("${AppConfig.getBaseUrl()}m/${it.obj.pageUrl}")
                } else {
                    loadFailed = true
                    binding.webView.loadUrl("file:///android_asset/privacy_policy.html")
                }
            }, {
                dismissPersistentDialog()
                loadFailed = true
                println("onError: ${it.printStackTrace()}")
                binding.webView.loadUrl("file:///android_asset/privacy_policy.html")
            })
    }

    /**
     * An empty subclass that fixes PolicyInfoModel as the parser's type argument in a concrete
     * class.
     */
    class PolicyInfoParser : SimpleParser<PolicyInfoModel>()

    override fun createContentView(): View {
        binding = ActivityPrivacyBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun init() {
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // This must be read before the listener and the when block below, because both of them
        // branch on it.
        pageType = intent.getIntExtra("type", 0)
        binding.webView.settings.defaultTextEncodingName = "UTF-8"

        // Runs for every page that finishes loading. Types other than 0 always get injection; type
        // 0 gets it only after a failed load.
        binding.webView.setOnPageFinishedListener {
            if (pageType == 0) {
                if (loadFailed) {
                    injectPageContent()
                }
            } else {
                injectPageContent()
            }
        }

        when (pageType) {
            0 -> {
                binding.topBar.setTitle("")
                loadPolicy()
            }
            2 -> {
                binding.topBar.setTitle("")
                binding.webView.loadUrl("file:///android_asset/vip.html")
            }
            else -> {
                binding.topBar.setTitle("")
                binding.webView.loadUrl("file:///android_asset/user_agreement.html")
            }
        }
    }

    /**
     * Resource strings are placed inside single quotes in the script text. Each callback is empty,
     * so the results of the page functions are ignored.
     */
    private fun injectPageContent() {
        binding.webView.evaluateJavascript(
            "setCompany('${getString(R.string.companyname)}')"
        ) {
        }

        binding.webView.evaluateJavascript("textModify('${getString(R.string.app_name)}')") {
        }
        binding.webView.evaluateJavascript("setVipContent('证件照制作、智能美颜、一键换底色、无广告打扰')") {
        }

        // The extra notice paragraph is added only when AdSdkHelper reports the ad notice as open.
        val noticeState = AdSdkHelper.isAdNoticeOpen()
        if (noticeState) {
            binding.webView.evaluateJavascript("setNotice('6.若您不想接受个性化广告服务，您可以在【我的-个性化推荐】进行关闭管理。若您选择关闭，您看到的广告数量不会减少，但本产品将不再向您展示个性化广告，您看到的广告将可能与您的偏好相关度降低')") {
            }
        }

        if ("" == getString(R.string.channel)) {
            binding.webView.evaluateJavascript("") {
            }
        }
    }
}
