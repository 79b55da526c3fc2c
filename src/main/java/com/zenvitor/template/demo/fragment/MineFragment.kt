/*
 * Builds the profile tab: a header showing login state and a VIP card, and a settings list whose
 * rows are icon resource ids. createContentView creates the views and lazyInit wires the list and
 * the click handlers. refresh() redraws the header from UserManager there, on every onResume and
 * on each UserEvent. Clicks that need an account send logged-out users to login first.
 */
package com.zenvitor.template.demo.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.yiganza.enozhhu.hagjan.R
import com.zenvitor.template.demo.activity.AboutUsActivity
import com.zenvitor.template.demo.activity.PrivacyActivity
import com.zenvitor.template.demo.ad.AdSdkHelper
import com.zenvitor.template.demo.adapter.MineAdapter
import com.zenvitor.template.demo.base.BaseFragment
import com.zenvitor.template.demo.customerservice.KfChatManager
import com.zenvitor.template.demo.databinding.FragmentMineBinding
import com.zenvitor.template.demo.loginAndVip.model.UserEvent
import com.zenvitor.template.demo.loginAndVip.ui.LoginIndexActivity
import com.zenvitor.template.demo.loginAndVip.ui.UserActivity
import com.zenvitor.template.demo.loginAndVip.ui.VipActivity
import com.zenvitor.template.demo.session.QuickLoginManager
import com.zenvitor.template.demo.session.UserManager
import com.zenvitor.template.demo.session.VipTypeFormatter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的：个人信息、会员卡片和设置列表
 */
class MineFragment : BaseFragment() {

    private lateinit var binding: FragmentMineBinding
    private lateinit var adapter: MineAdapter

    override fun createContentView(): View {
        binding = FragmentMineBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun initViews() {
        // Registered early so UserEvents after login or logout reach onUserEvent, whose refresh
        // needs only binding.
        registerEventBus()
    }

    override fun lazyInit() {
        // Rows are icon resource ids, so onRowClick matches on the id, not the position; the list
        // order is the screen order.
        val rows = mutableListOf(R.mipmap.icon_set_contact_service, R.mipmap.icon_set_privacy_policy,
            R.mipmap.icon_set_user_agreement, R.mipmap.icon_set_about_us)
        // 应用商店要求的个性化推荐开关
        if (AdSdkHelper.isChannelRestricted()) rows.add(noticeIcon())
        adapter = MineAdapter(rows)
        adapter.setOnItemClickListener { _, _, position -> onRowClick(position) }
        binding.mineList.layoutManager = LinearLayoutManager(mContext)
        binding.mineList.adapter = adapter

        binding.personalLayout.setOnClickListener {
            if (UserManager.getInstance().isLoggedIn()) startActivity(Intent(mContext, UserActivity::class.java))
            else LoginIndexActivity.startFrom(mContext, false)
        }
        // Shared by the VIP card and its button; login opens with true here, while the header
        // passes false.
        val vipClick = View.OnClickListener {
            if (UserManager.getInstance().isLoggedIn()) VipActivity.start(mContext) else LoginIndexActivity.startFrom(mContext, true)
        }
        binding.vipLayout.setOnClickListener(vipClick)
        binding.vipOpenText.setOnClickListener(vipClick)
        refresh()
        // Fetches the local number ahead of time so one-tap login can use a result that is still
        // within its two-minute window.
        QuickLoginManager.getInstance().prefetch()
    }

    override fun onResume() {
        super.onResume()
        refresh()
        if (UserManager.getInstance().isLoggedIn()) {
            // The count comes back through a callback, so it is posted to the UI thread;
            // activity?. drops it once the fragment is detached.
            KfChatManager.getInstance().queryUnreadCount { count -> activity?.runOnUiThread { adapter.setBadgeCount(count) } }
        } else {
            adapter.setBadgeCount(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: UserEvent) {
        refresh()
    }

    /**
     * The icon mirrors the current personal-ads setting, so the row always shows open or closed.
     */
    private fun noticeIcon() = if (AdSdkHelper.isAdNoticeOpen()) R.mipmap.icon_set_notice_open else R.mipmap.icon_set_notice_close

    private fun onRowClick(position: Int) {
        // The else branch serves the personal-ads row, the only other icon lazyInit can add.
        when (adapter.getItem(position)) {
            R.mipmap.icon_set_contact_service -> if (UserManager.getInstance().isLoggedIn()) {
                KfChatManager.getInstance().startChat()
                // The badge is cleared as soon as chat opens, without waiting for the next unread
                // query in onResume.
                adapter.setBadgeCount(0)
            } else {
                LoginIndexActivity.startFrom(mContext, false)
            }
            R.mipmap.icon_set_privacy_policy -> PrivacyActivity.launch(mContext, 0)
            R.mipmap.icon_set_user_agreement -> PrivacyActivity.launch(mContext, 1)
            R.mipmap.icon_set_about_us -> startActivity(Intent(mContext, AboutUsActivity::class.java))
            else -> {
                // Flips the setting, then puts the matching icon in the same row; for example, an
                // open icon becomes the closed one.
                AdSdkHelper.setPersonalAdsEnabled(!AdSdkHelper.isAdNoticeOpen())
                adapter.setData(position, noticeIcon())
            }
        }
    }

    private fun refresh() {
        val manager = UserManager.getInstance()
        val user = manager.user
        binding.headImage.setImageResource(if (manager.isLoggedIn()) R.mipmap.login_login_head else R.mipmap.login_default_head)
        binding.personalText.text = when {
            !manager.isLoggedIn() -> "点击登录"
            // loginType "1" (account and password) shows the username; every other login type
            // shows the nickname.
            user.loginType == "1" -> user.username
            else -> user.nickName
        }
        val vip = manager.isVip()
        if (vip) {
            binding.vipNameText.text = VipTypeFormatter.formatVipType(user.vipType)
            // Permanent members, with vipType "0", see 永久 instead of a day count.
            binding.vipDayText.text = if (user.vipType == "0") "永久" else user.vipDay
        } else {
            binding.vipNoText.text = "未开通会员"
            binding.vipNoDescText.text = "开通会员 尊享全部特权"
        }
        binding.vipNameText.visibility = if (vip) View.VISIBLE else View.GONE
        // The day text hides when it is empty, even for a VIP; the non-VIP branch never writes it,
        // and it stays hidden there.
        binding.vipDayText.visibility = if (vip && !binding.vipDayText.text.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.vipNoText.visibility = if (vip) View.GONE else View.VISIBLE
        binding.vipNoDescText.visibility = if (vip) View.GONE else View.VISIBLE
        binding.vipOpenText.text = if (vip) "续费" else "立即开通"
    }
}
