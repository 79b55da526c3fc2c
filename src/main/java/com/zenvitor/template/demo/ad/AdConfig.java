/*
 * Process-wide static ad settings. The code ids and app id start as placeholders and
 * LauncherActivity replaces them from the server reply. The flags adEnabled, adClosed,
 * splashEnabled and adMode are read by the launcher, AdActivity and BannerAdManager to decide
 * whether ads appear.
 */
package com.zenvitor.template.demo.ad;

public class AdConfig {

    // 广告模式，为 5 时不展示底部广告
    public static int adMode = 1;

    private static String appId = "YOUR_APP_ID";

    // 启动页
    private static String splashCodeId = "YOUR_SPLASH_CODE_ID";

    // 广告Banner
    private static String bannerCodeId = "YOUR_BANNER_CODE_ID";

    /**
     * When false, LauncherActivity skips the server fetch and the splash, and banners are not
     * shown.
     */
    public static boolean adEnabled = true;
    /**
     * Set true by LauncherActivity on SDK init failure, an empty splash code id, a matching
     * channel version or closeAd == 1; once true, the splash and banners are skipped.
     */
    public static boolean adClosed = false;
    // 是否打开开屏广告
    public static boolean splashEnabled = true;

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static void setSplashCodeId(String codeId) {
        splashCodeId = codeId;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static void setBannerCodeId(String codeId) {
        bannerCodeId = codeId;
    }

    public static void setDialogCodeId(String codeId) {
    }

    public static void setVideoCodeId(String codeId) {
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String appId) {
        AdConfig.appId = appId;
    }
}
