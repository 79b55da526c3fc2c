/*
 * A base activity that registers for EventBus events and, when its layout has R.id.bannerView,
 * shows a bottom banner through BannerAdManager, limited by static timestamps shared by all
 * subclasses. A subclass calls showInterstitialAd() to store its class name in currentAdClass and
 * send the user to login or the VIP page. A later AdCloseEvent, or a UserEvent while the user is a
 * VIP, reaches only the activity whose class name matches, through onAdClosed() or
 * onVipActivated(). An EventBusBean tagged 99999 opens an expiry dialog whose confirm leads to
 * VipActivity.
 */
package com.zenvitor.template.demo.ad;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zenvitor.template.demo.base.BaseActivity;
import com.zenvitor.template.demo.dialog.VipExpireDialog;
import com.zenvitor.template.demo.entity.event.EventBusBean;
import com.zenvitor.template.demo.loginAndVip.model.UserEvent;
import com.zenvitor.template.demo.loginAndVip.ui.VipActivity;
import com.zenvitor.template.demo.session.UserManager;
import com.zenvitor.template.demo.util.FuncSwitchUtils;
import com.yiganza.enozhhu.hagjan.R;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 展示底部广告，并处理广告关闭和会员状态事件
 */
public abstract class AdActivity extends BaseActivity {

    // 底部广告两次展示之间的最短间隔为 2分钟
    public static long adIntervalMillis = 2 * 60 * 1000;

    /**
     * Set to 0 by LauncherActivity on each launch, together with lastAdShowTime.
     */
    public static long lastSplashTime = 0;

    // 记录上一次底部广告展示时间，用于控制广告间隔
    public static long lastAdShowTime = 0;

    // 记录当前显示广告的类名，用来判断广告是否该关闭
    public static String currentAdClass = null;

    /**
     * The callback must return kotlin Unit. Confirming opens the VIP page.
     */
    private Unit onDialogConfirm(Integer value) {
        VipActivity.start(mContext);
        return Unit.INSTANCE;
    }

    /**
     * 显示底部广告
     *
     * @param bannerContainer 广告图片容器
     */
    private void showBannerAd(ViewGroup bannerContainer) {
        // Banners need ads enabled, not closed, and adMode other than 5.
        if (AdConfig.adEnabled && !AdConfig.adClosed && AdConfig.adMode != 5) {
            // 间隔显示广告
            long currentTime = System.currentTimeMillis();
            // Example: last shown at 100000 and now 200000 gives a gap of 100000, below 120000, so
            // it is skipped. The time is stored before loading, so a failed load still uses up the
            // interval.
            if (currentTime - lastAdShowTime >= adIntervalMillis) {
                lastAdShowTime = currentTime;
                BannerAdManager.getInstance().setActivity(this).showBannerAd(bannerContainer);
            }
        }
    }

    protected void showInterstitialAd() {
        FuncSwitchUtils.checkUserVip();
        // A single static slot: a later call from another class replaces it, and only that class
        // then reacts to close or VIP events.
        currentAdClass = this.getClass().getName();
        // 引导登录或开通会员
        BannerAdManager.getInstance().requireLoginOrVip(this.mActivity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Cleared before the callback, so a repeated AdCloseEvent does not run onAdClosed() twice.
        if (this.getClass().getName().equals(currentAdClass)) {
            currentAdClass = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doBaseEvent(EventBusBean event) {
        Log.d("testXX", "doEvent :" + event.getTag());
        if (event.getTag() == 99999) {
            VipExpireDialog dialog = new VipExpireDialog(mContext, R.drawable.btn_dialog_positive, this::onDialogConfirm);
            dialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doUserEvent(UserEvent event) {
        // Unlike adClose(), this leaves currentAdClass set.
        if (UserManager.getInstance().isVip() && this.getClass().getName().equals(currentAdClass)) {
            onVipActivated();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the banner request, so an AdCloseEvent posted during it can
        // be received.
        this.registerEventBus();

        // 展示底部广告
        ViewGroup bannerContainer = this.findViewById(R.id.bannerView);
        if (bannerContainer != null) {
            showBannerAd(bannerContainer);
        }
    }

    /**
     * 广告关闭后的操作
     */
    protected void onAdClosed() {
    }

    /**
     * VIP 激活的时候触发这个回调
     */
    protected void onVipActivated() {
    }
}
