/*
 * Loads and shows one bottom express banner. The single instance is held only through a
 * WeakReference, so it can be collected when no caller keeps it, and getInstance() then builds a
 * new one. adNative is created once the SDK is ready. setActivity() must come before
 * showBannerAd(), which needs the activity for sizing, the finishing check and the dislike dialog.
 * On render success the new banner replaces the container's contents and the previously shown ad
 * is destroyed. requireLoginOrVip() sends the user to login or the VIP page, or posts AdCloseEvent
 * when no ad is needed.
 */
package com.zenvitor.template.demo.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zenvitor.template.demo.App;
import com.zenvitor.template.demo.loginAndVip.ui.LoginIndexActivity;
import com.zenvitor.template.demo.loginAndVip.ui.VipActivity;
import com.zenvitor.template.demo.session.UserManager;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class BannerAdManager {

    private static WeakReference<BannerAdManager> instance = new WeakReference<>(null);
    private Activity activity = null;
    private TTAdNative adNative = null;
    // The banner on screen, destroyed once another one replaces it or the user dislikes it.
    private TTNativeExpressAd shownAd = null;

    private BannerAdManager() {
        if (AdSdkHelper.isReady()) {
            adNative = AdSdkHelper.getAdManager().createAdNative(App.getInstance());
        }
    }

    private void postAdCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    public static BannerAdManager getInstance() {
        BannerAdManager inst = instance.get();
        if (inst == null) {
            inst = new BannerAdManager();
            instance = new WeakReference<>(inst);
        }
        // Checked on every call, so an instance created before the SDK was ready gets its adNative
        // once it is.
        if (inst.adNative == null && AdSdkHelper.isReady()) {
            inst.adNative = AdSdkHelper.getAdManager().createAdNative(App.getInstance());
        }
        return inst;
    }

    public void requireLoginOrVip(Context context) {
        // A null context is treated as the ad being finished, so listeners still receive
        // AdCloseEvent.
        if (context == null) {
            postAdCloseEvent();
            return;
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            // 用户没有登录，去登录
            LoginIndexActivity.startFrom(context, false);
        } else if (UserManager.getInstance().isVip()) {
            // 已经是VIP用户，无需广告
            postAdCloseEvent();
        } else {
            // 去购买会员
            VipActivity.start(context);
        }
    }

    public BannerAdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    // 显示底部广告
    public void showBannerAd(ViewGroup container) {
        // Leaves the container unchanged whenever ads are off, the SDK is not ready, or the
        // activity is missing or finishing.
        if (!AdConfig.adEnabled || AdConfig.adClosed) {
            return;
        }
        if (adNative == null) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        float expressViewWidth = AdSizeUtils.getExpressWidth(activity);
        // The width comes from AdSizeUtils, and the height is passed as 0.
        float expressViewHeight = 0f;

        //设置广告参数，包括广告位id,广告数量等
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        //加载广告
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used, matching setAdCount(1).
                if (ads.get(0) == null) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                // 15 * 1000 = 15000 is given to the SDK as the slide interval.
                ad.setSlideIntervalTime(15 * 1000);
                //设置广告互动监听回调
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Attaches only when both the view and the container exist. Any other ad
                        // previously shown is destroyed first, so at most one banner is kept.
                        View adView = ad.getExpressAdView();
                        if (adView != null && container != null) {
                            container.removeAllViews();
                            if (shownAd != null && shownAd != ad) shownAd.destroy();
                            shownAd = ad;
                            container.addView(adView);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }
                });
                // The dislike dialog uses the activity stored when showBannerAd() ran.
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Picking a dislike reason removes the banner from the container and frees it.
                        container.removeAllViews();
                        // Clears shownAd only when it still points to this ad, so a newer banner
                        // is not lost.
                        if (shownAd == ad) shownAd = null;
                        ad.destroy();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onShow() {
                    }
                });
                // Rendering triggers onRenderSuccess or onRenderFail on the listener set above.
                ad.render();
            }
        });
    }
}
