// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.TTAdNative (not served).
// There is no ad server: every splash and banner load reports failure, so the app goes on without ads.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class TTAdNative {
    public static final int NO_AD = 20001;

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        // Fails at once, inside this call, ignoring the timeout; the SDK answers later,
        // asynchronously.
        listener.onSplashLoadFail(new CSJAdError());
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        listener.onError(NO_AD, "no ad for " + adSlot.getCodeId());
    }
}
