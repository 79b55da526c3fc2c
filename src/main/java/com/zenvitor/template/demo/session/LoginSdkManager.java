/*
 * Runs WeChat OAuth login. login sends a SendAuth request through the SDK, WXEntryActivity passes
 * the returned intent to handleIntent, and the SDK calls onResp, which turns the result into one
 * call on the stored callback. init must run first with the app id, because without it api stays
 * null.
 */
package com.zenvitor.template.demo.session;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录：发送 SendAuth 请求，由 wxapi.WXEntryActivity 把结果交回
 */
public class LoginSdkManager implements IWXAPIEventHandler {
    private static LoginSdkManager instance;
    private IWXAPI api;
    private LoginSdkCallback callback;

    public interface LoginSdkCallback {
        void onSuccess(String code);

        void onCancel();

        void onFailure();
    }

    public static void init(Context context, String appId) {
        getInstance().api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        getInstance().api.registerApp(appId);
    }

    public static synchronized LoginSdkManager getInstance() {
        if (instance == null) {
            instance = new LoginSdkManager();
        }
        return instance;
    }

    public void login(LoginSdkCallback callback) {
        // Only one callback is kept; a second login replaces one that is still pending.
        this.callback = callback;
        if (api == null || !api.isWXAppInstalled()) {
            callback.onFailure();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        // If the SDK refuses the request, login fails at once instead of waiting for onResp.
        if (!api.sendReq(req)) {
            callback.onFailure();
        }
    }

    /**
     * 微信回调页面收到的结果
     */
    public void handleIntent(Intent intent) {
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (callback == null) {
            return;
        }
        // Only a successful SendAuth.Resp yields a code; success of any other response type counts
        // as failure.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            callback.onSuccess(((SendAuth.Resp) resp).code);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.onCancel();
        } else {
            callback.onFailure();
        }
        // Cleared so each login gets one answer; later responses stop at the null check.
        callback = null;
    }
}
