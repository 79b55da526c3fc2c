/*
 * Builds the main screen: a bottom tab bar with three icon tabs driving a non-swipeable pager that
 * holds the home, specification and mine fragments. init reads binding, so createContentView must
 * have run first. Tabs are built first, then the pager is filled and the two are linked. After
 * that, init starts loading the user, fetching function switches and checking the app version.
 * Each time the screen resumes, VIP users have the banner container emptied.
 */
package com.zenvitor.template.demo.activity

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.zenvitor.template.demo.ad.AdActivity
import com.zenvitor.template.demo.adapter.FragmentAdapter
import com.zenvitor.template.demo.base.BaseFragment
import com.zenvitor.template.demo.databinding.ActivityMainBinding
import com.zenvitor.template.demo.fragment.HomeFragment
import com.zenvitor.template.demo.fragment.MineFragment
import com.zenvitor.template.demo.fragment.SpecificationFragment
import com.zenvitor.template.demo.session.UserManager
import com.zenvitor.template.demo.util.CheckVersionUtils
import com.zenvitor.template.demo.util.FuncSwitchUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder
import com.yiganza.enozhhu.hagjan.R

/**
 * 主页面
 */
class MainActivity : AdActivity() {

    /**
     * Set only in createContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding

    override fun createContentView(): View {
        binding = ActivityMainBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun init() {
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out)
        setupTabs()
        setupViewPager()

        UserManager.getInstance().loadUser()
        FuncSwitchUtils.getSwitchValue()
        CheckVersionUtils.checkAppVersion()
    }

    /**
     * 初始化TABS
     */
    private fun setupTabs() {
        // With swiping off, pages change only through tab taps.
        binding.pager.setSwipeable(false)
        // 10sp converted to pixels for the device density; the same size is used for normal and
        // selected text, so text does not resize when a tab is selected.
        val size: Int = QMUIDisplayHelper.sp2px(this, 10)
        val builder: QMUITabBuilder = binding.tabs.tabBuilder()
        // A scale of 1.0 keeps the selected icon the same size as the normal one.
        builder.setSelectedIconScale(1.0f)
        builder.setTextSize(size, size)
        builder.setColor(
            ContextCompat.getColor(this, R.color.tab_text_normal),
            ContextCompat.getColor(this, R.color.tab_text_selected)
        )
        // Icons are not recoloured, so the separate normal and selected drawables alone give the
        // selected look.
        builder.setDynamicChangeIconColor(false)
        builder.skinChangeWithTintColor(false)
        binding.tabs
            .addTab(buildTabItem(builder, R.mipmap.tab1_nor, R.mipmap.tab1_sel, ""))
        binding.tabs
            .addTab(buildTabItem(builder, R.mipmap.tab2_nor, R.mipmap.tab2_sel, ""))
        binding.tabs
            .addTab(buildTabItem(builder, R.mipmap.tab3_nor, R.mipmap.tab3_sel, ""))
        // The tab bar redraws the added tabs only after this call.
        binding.tabs.notifyDataChanged()
    }

    /**
     * 创建TABS
     */
    private fun buildTabItem(builder: QMUITabBuilder, normalDrawableRes: Int, selectedDrawableRes: Int, title: String): QMUITab {
        // The builder is shared across calls, so each call must overwrite both drawables and the
        // text before build. Tabs appear in call order, which must match the fragment order in
        // setupViewPager.
        builder.setNormalDrawable(ContextCompat.getDrawable(this, normalDrawableRes))
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, selectedDrawableRes))
        builder.setText(title)
        return builder.build(this)
    }

    /**
     * 初始化 ViewPager
     */
    private fun setupViewPager() {
        val fragmentList = ArrayList<BaseFragment>()
        fragmentList.add(HomeFragment())
        fragmentList.add(SpecificationFragment())
        fragmentList.add(MineFragment())

        binding.pager.adapter = FragmentAdapter(supportFragmentManager, fragmentList)
        // With a limit of 3 the other pages are kept alive, so switching tabs does not recreate
        // fragments.
        binding.pager.offscreenPageLimit = fragmentList.size
        // false keeps the tabs built in setupTabs instead of rebuilding them from adapter titles.
        binding.tabs
            .setupWithViewPager(binding.pager, false)
    }

    override fun onResume() {
        super.onResume()
        // 会员移除横幅广告
        if (UserManager.getInstance().isVip) {
            // Views are removed only when the container has children.
            if (binding.bannerView.childCount > 0) {
                binding.bannerView.removeAllViews()
            }
        }
    }
}
