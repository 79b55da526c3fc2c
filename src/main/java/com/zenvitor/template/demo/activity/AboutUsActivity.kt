/*
 * Shows an about screen whose back button goes through onBackPressed, and whose customer-service
 * lines appear only once AppConfig reports it is initialized.
 */
package com.zenvitor.template.demo.activity

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import com.zenvitor.template.demo.base.BaseActivity
import com.zenvitor.template.demo.databinding.ActivityAboutUsBinding
import com.zenvitor.template.demo.session.AppConfig

class AboutUsActivity : BaseActivity() {
	private lateinit var binding: ActivityAboutUsBinding
	override fun createContentView(): View {
		binding = ActivityAboutUsBinding.inflate(LayoutInflater.from(mContext))
		return binding.root
	}

	@SuppressLint("")
	override fun init() {
		binding.topBar.setTitle("")
		binding.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
		binding.tvAppVersion.text = ""
		// Otherwise both service views are set to GONE, so they take no layout space while the
		// config has not been loaded.
		if (AppConfig.initialized) {
			binding.tvCustomerService.visibility = View.VISIBLE
			binding.tvServiceDes.visibility = View.VISIBLE
			binding.tvCustomerService.text = "" + AppConfig.supportQq
			binding.tvServiceDes.text = ""
		} else {
			binding.tvCustomerService.visibility = View.GONE
			binding.tvServiceDes.visibility = View.GONE
		}
	}
}
