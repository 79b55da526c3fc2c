/*
 * Startup screen that fetches the ad configuration from the server, starts the ad SDK, may show a
 * splash ad, and then opens MainActivity. init() resets the banner timers and calls either
 * fetchAdConfig() or scheduleSplash(false). fetchAdConfig() writes the server reply into static
 * AdConfig and AppConfig fields and, once it succeeds or runs out of retries, calls
 * loadNextStep(). scheduleSplash() waits 500 ms and then calls initAdSdk(), whose callback picks
 * showSplashAd() or navigateToMain(). Each branch of the ad flow ends in navigateToMain(), and the
 * steps pass state to each other only through the static fields of AdConfig, AppConfig and
 * AdActivity.
 */
package com.zenvitor.template.demo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zenvitor.template.demo.App;
import com.zenvitor.template.demo.ad.AdActivity;
import com.zenvitor.template.demo.ad.AdConfig;
import com.zenvitor.template.demo.ad.AdSdkHelper;
import com.zenvitor.template.demo.ad.AdSizeUtils;
import com.zenvitor.template.demo.base.BaseActivity;
import com.zenvitor.template.demo.databinding.ActivityLauncherBinding;
import com.zenvitor.template.demo.loginAndVip.model.AdConfigModel;
import com.zenvitor.template.demo.session.AppConfig;
import com.zenvitor.template.demo.session.UserManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.yiganza.enozhhu.hagjan.R;

import io.reactivex.rxjava3.observers.DisposableObserver;

import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * App 启动页
 */
public class LauncherActivity extends BaseActivity {

    /**
     * Assigned by the LauncherActivity_ViewBinding constructor and set back to null by its
     * unbind(), so the field can be null outside that window.
     */
    @BindView(R.id.splash_container)
    @SuppressLint("NonConstantResourceId")
    FrameLayout mSplashContainer;

    /**
     * Counts requests already made. Starting at 1: the first error raises it to 2 and retries, the
     * second raises it to 3 and retries, and the third error sees 3 > 2 and moves on, so at most
     * three requests are sent.
     */
    private int retryCount = 1;

    /**
     * Analytics starts here, after fetchAdConfig() may have replaced AppConfig.appId. finish()
     * drops the launcher so Back from MainActivity does not return to it.
     */
    private void navigateToMain() {
        initUmeng();
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void initUmeng() {
        // AppConfig.appId is the server-sent key when the reply held one longer than 5 characters;
        // otherwise it is the value AppConfig already had.
        UMConfigure.init(this, AppConfig.appId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * showSplash is false when init() skipped the server fetch. Both callbacks go through
     * runOnUiThread, so the navigation and view work run on the main thread whichever thread the
     * SDK calls back on.
     */
    private void initAdSdk(boolean showSplash) {
        Log.i("广告TAG", "开始初始化");
        AdSdkHelper.init(new TTAdSdk.Callback() {
            private void goToMain() {
                navigateToMain();
            }

            private void showSplashOrMain(boolean showSplash) {
                // All three must hold. For example, a server reply with isShowSplashAd = 1 sets
                // splashEnabled false and goes straight to main even after a successful init.
                if (AdConfig.splashEnabled && showSplash && !AdConfig.adClosed) {
                    showSplashAd();
                } else {
                    navigateToMain();
                }
            }

            @Override
            public void fail(int code, String msg) {
                Log.i("广告TAG", "初始化失败");
                // Setting adClosed makes the banner code in AdActivity and BannerAdManager skip
                // ads for the rest of the process.
                AdConfig.adClosed = true;
                runOnUiThread(() -> goToMain());
            }

            @Override
            public void success() {
                Log.i("广告TAG", "初始化成功");
                runOnUiThread(() -> showSplashOrMain(showSplash));
            }
        });
    }

    /**
     * 开屏广告
     */
    private void showSplashAd() {
        // isReady() needs both a successful init and the SDK reporting ready; otherwise no request
        // is made and startup continues.
        if (!AdSdkHelper.isReady()) {
            navigateToMain();
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int width = AdSizeUtils.getImageWidth(this);
        int height = AdSizeUtils.getImageHeight(this);
        float expressViewWidth = AdSizeUtils.getExpressWidth(this);
        float expressViewHeight = AdSizeUtils.getExpressHeight(this, height);

        // The code id comes from AdConfig, which fetchAdConfig() may have overwritten with the
        // server value.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .build();

        //创建开屏广告请求回调监听器,加载广告结果的回调
        TTAdNative.CSJSplashAdListener splashAdListener = new TTAdNative.CSJSplashAdListener() {
            // Nothing is shown on load; the view is attached only after onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            // A load failure, a render failure and a close of the ad each lead to
            // navigateToMain(), so startup cannot stall on the splash.
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                navigateToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                if (ad == null) {
                    return;
                }
                // The container becomes visible only once a rendered ad exists. Closing the ad
                // continues to main whatever the closeType is.
                mSplashContainer.setVisibility(View.VISIBLE);
                ad.showSplashView(mSplashContainer);
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        navigateToMain();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                navigateToMain();
            }
        };

        TTAdNative adNative = AdSdkHelper.getAdManager().createAdNative(this);

        // The value 3000 is passed to the SDK's load call as its timeout.
        int timeout = 3000;
        adNative.loadSplashAd(adSlot, splashAdListener, timeout);
    }

    /**
     * Posts the package name, built from the channel string (for example channel "oppo" gives the
     * base name plus ".oppo"). RxLife.toMain ties the request to this activity and delivers the
     * result on the main thread.
     */
    private void fetchAdConfig() {
        RxHttpFormParam originRequest = RxHttp.postForm("api/queryAdIdByPackage");
        // 按渠道拼接包名，查询该包名对应的广告配置
        originRequest.add("packageName", "com.yiganza.enozhhu.hagjan." + App.getInstance().getString(R.string.channel));
        originRequest.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                System.out.println(adConfigModel);
                // Ad ids are copied only when both code == 200 and status == 1; any other reply
                // keeps the current ids.
                if (adConfigModel.getCode() == 200 && adConfigModel.getStatus() == 1) {
                    AdConfig.setAppId(adConfigModel.getAdAppId());
                    AdConfig.setSplashCodeId(adConfigModel.getSplashCodeId());
                    AdConfig.setBannerCodeId(adConfigModel.getBannerCodeId());
                    AdConfig.setVideoCodeId(adConfigModel.getVideoCodeId());
                    AdConfig.setDialogCodeId(adConfigModel.getDialogCodeId());
                    String channelName = App.getInstance().getString(R.string.channel);
                    // For a known channel, adClosed becomes true when that channel's field equals
                    // "1.3.0" ignoring case, and false otherwise. An unlisted channel leaves
                    // adClosed unchanged.
                    switch (channelName) {
                        case "official":
                            // 渠道配置的版本号与当前版本一致时关闭广告
                            AdConfig.adClosed = "1.3.0".equalsIgnoreCase(adConfigModel.getOfficial());
                            break;
                        case "baidu":
                            AdConfig.adClosed = "1.3.0".equalsIgnoreCase(adConfigModel.getBaidu());
                            break;
                        case "honor":
                            AdConfig.adClosed = "1.3.0".equalsIgnoreCase(adConfigModel.getHonor());
                            break;
                        case "huawei":
                            AdConfig.adClosed = "1.3.0".equalsIgnoreCase(adConfigModel.getHuawei());
                            break;
                        case "oppo":
                            AdConfig.adClosed = "1.3.0".equalsIgnoreCase(adConfigModel.getOppo());
                            break;
                        case "tecent":
                            AdConfig.adClosed = "1.3.0".equalsIgnoreCase(adConfigModel.getTencent());
                            break;
                        case "three":
                            AdConfig.adClosed = "1.3.0".equalsIgnoreCase(adConfigModel.getThree());
                            break;
                        case "vivo":
                            AdConfig.adClosed = "1.3.0".equalsIgnoreCase(adConfigModel.getVivo());
                            break;
                        case "xiaomi":
                            AdConfig.adClosed = "1.3.0".equalsIgnoreCase(adConfigModel.getXiaomi());
                            break;
                        case "harmony":
                            AdConfig.adClosed = "1.3.0".equalsIgnoreCase(adConfigModel.getHarmony());
                            break;
                        default:
                            break;
                    }
                    // 服务端要求关闭广告
                    if (adConfigModel.getCloseAd() == 1) {
                        AdConfig.adClosed = true;
                    }
                    AdConfig.adMode = adConfigModel.getVacationNormal();
                    // 广告模式
                    AdConfig.adMode = adConfigModel.getAdGeneralMode();
                    // 是否开启开屏广告
                    AdConfig.splashEnabled = adConfigModel.getIsShowSplashAd() != 1;
                    // A null key, or one of 5 characters or fewer, leaves AppConfig.appId as it
                    // was.
                    if (adConfigModel.getUmengId() != null && adConfigModel.getUmengId().length() > 5) {
                        // 使用服务端下发的友盟 AppKey
                        AppConfig.appId = adConfigModel.getUmengId();
                    }
                } else {
                    // In a non-success reply only closeAd is applied; the ids and the other flags
                    // keep their values.
                    AdConfig.adClosed = 1 == adConfigModel.getCloseAd();
                }
                loadNextStep();
            }

            @Override
            public void onError(Throwable e) {
                // Retries call fetchAdConfig() again, which adds a new observer bound to this
                // activity.
                if (retryCount > 2) {
                    loadNextStep();
                } else {
                    retryCount++;
                    fetchAdConfig();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Always passes true; whether a splash appears is decided later by AdConfig.splashEnabled and
     * AdConfig.adClosed.
     */
    private void loadNextStep() {
        boolean showSplash = true;
        scheduleSplash(showSplash);
    }

    /**
     * @param showSplash 是否展示开屏广告
     */
    private void scheduleSplash(boolean showSplash) {
        // A null or empty splash code id forces adClosed, so the init callback goes to main
        // without requesting a splash.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adClosed = true;
        }
        // 延迟 500ms 初始化广告 SDK
        new Handler(getMainLooper()).postDelayed(() -> initAdSdk(showSplash), 500);
    }

    @Override
    protected View createContentView() {
        ActivityLauncherBinding binding = ActivityLauncherBinding.inflate(LayoutInflater.from(mContext));
        return binding.getRoot();
    }

    /**
     * Passing (0, 0) after super.finish() removes the exit animation, and this also covers the
     * early finish() in init().
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * FLAG_ACTIVITY_BROUGHT_TO_FRONT is set when an existing task is brought forward, so the
     * startup flow is not run a second time.
     */
    @Override
    protected void init() {
        // 从桌面再次打开,直接结束掉当前页面
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        UserManager.getInstance().restoreUser(false);
        // 每次App打开，都重置广告展示间隔计时器
        AdActivity.lastSplashTime = 0;
        AdActivity.lastAdShowTime = 0;

        if (!AppConfig.initialized) {
            AppConfig.fetchSupportQq();
        }
        // When ads are disabled, the server fetch is skipped and scheduleSplash(false) still
        // starts the SDK before going to main.
        if (AdConfig.adEnabled) {
            this.fetchAdConfig();
        } else {
            scheduleSplash(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the splash view before the base teardown.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
