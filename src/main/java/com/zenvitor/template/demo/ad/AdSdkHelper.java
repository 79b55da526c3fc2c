/*
 * Sets up the ad SDK. init() builds a config from AdConfig.getAppId() and the stored personal-ads
 * preference, calls TTAdSdk.init until one call succeeds, then starts the SDK and passes success
 * or failure on to the caller's callback. Because the app id is read at init time,
 * LauncherActivity sets it from the server before the first init. The preference lives in the
 * "ADNotice" SharedPreferences under "isOpen" and defaults to true. setPersonalAdsEnabled() stores
 * it and pushes updated data to the running SDK, and isReady() requires both a successful init and
 * a ready SDK.
 */
package com.zenvitor.template.demo.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.zenvitor.template.demo.App;
import com.yiganza.enozhhu.hagjan.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkHelper {
    /**
     * Becomes true only when TTAdSdk.init returns true, so a failed init is tried again on the
     * next init() call.
     */
    private static boolean initialized = false;

    private static TTAdConfig buildAdConfig() {
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAppId())
                .directDownloadNetworkType()
                .data(buildDataJson(isAdNoticeOpen()))
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false)
                .supportMultiProcess(false) //是否支持多进程，true支持
                .customController(new TTCustomController() { //不允许 SDK 使用以下隐私权限
                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;
                    }

                    @Override
                    public boolean alist() {
                        return false;
                    }
                })
                .build();
    }

    private static void startSdk(final TTAdSdk.Callback callback) {
        // If the SDK is already ready, success() is called at once on the caller's thread, without
        // calling start again.
        if (!TTAdSdk.isSdkReady()) {
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    if (null != callback) {
                        callback.success();
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    if (null != callback) {
                        callback.fail(code, msg);
                    }
                }
            });
        } else {
            if (null != callback) {
                callback.success();
            }
        }
    }

    private static void initSdk(TTAdSdk.Callback callback) {
        if (!initialized) {
            initialized = TTAdSdk.init(App.getInstance(), buildAdConfig());
        }
        startSdk(callback);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Example: true gives [{"name":"personal_ads_type","value":"1"}], and false gives the same
     * with "0". On a JSON exception it returns an empty string.
     */
    private static String buildDataJson(boolean allowTailored) {
        try {
            JSONArray array = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("name", "personal_ads_type");
            obj.put("value", allowTailored ? "1" : "0");

            array.put(obj);
            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isAdNoticeOpen() {
        return App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
                .getBoolean("isOpen", true);
    }

    public static void init(TTAdSdk.Callback callback) {
        AdSdkHelper.initSdk(callback);
    }

    public static boolean isReady() {
        return initialized && TTAdSdk.isSdkReady();
    }

    /**
     * True only for the vivo, xiaomi and baidu channel strings.
     */
    public static Boolean isChannelRestricted() {
        //取得渠道
        String channel = App.getInstance().getString(R.string.channel);
        return channel.equals("vivo") ||
                channel.equals("xiaomi") ||
                channel.equals("baidu");
    }

    public static void setPersonalAdsEnabled(boolean enabled) {
        App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
                .edit().putBoolean("isOpen", enabled).apply();
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(buildDataJson(enabled))
                .build());
    }
}
