/*
 * Wraps NetEase Yidun one-tap login as a lazy singleton. prefetch asks the SDK for the local
 * number, and each success or error replaces mobileModel and is posted to mobileLiveData.
 * isPrefetchValid accepts only a success less than two minutes old. clear wipes the SDK cache and
 * that state, while login and quit pass straight through to the SDK.
 */
package com.zenvitor.template.demo.session;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.zenvitor.template.demo.App;
import com.zenvitor.template.demo.loginAndVip.model.MobileLoginModel;

/**
 * 易盾本机号码一键登录：预取号结果与登录
 */
public class QuickLoginManager {
    /** 预取号结果的有效期（易盾 token 2 分钟） */
    private static final long PREFETCH_VALID_TIME = 2 * 60 * 1000L;
    private static QuickLoginManager instance;
    private final QuickLogin quickLogin = QuickLogin.getInstance();
    /**
     * postValue lets SDK callbacks on any thread publish; observers may see only the latest of
     * several quick results.
     */
    private final MutableLiveData<MobileLoginModel> mobileLiveData = new MutableLiveData<>();
    private MobileLoginModel mobileModel = new MobileLoginModel();
    /**
     * Only a successful prefetch sets this, so the two-minute window counts from the last success.
     */
    private long prefetchTime;

    private QuickLoginManager() {
        // App must already be created, because the SDK is set up with App.getInstance() on the
        // first getInstance() call.
        quickLogin.init(App.getInstance(), "");
    }

    public static synchronized QuickLoginManager getInstance() {
        if (instance == null) {
            instance = new QuickLoginManager();
        }
        return instance;
    }

    /**
     * 预取号
     */
    public void prefetch() {
        quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String YDToken, String mobileNumber) {
                MobileLoginModel model = new MobileLoginModel();
                model.setPrefetchResult(true);
                model.setToken(YDToken);
                model.setMobile(mobileNumber);
                prefetchTime = System.currentTimeMillis();
                mobileModel = model;
                mobileLiveData.postValue(model);
            }

            @Override
            public void onGetMobileNumberError(String YDToken, String msg) {
                MobileLoginModel model = new MobileLoginModel();
                model.setMsg(msg == null ? "" : msg);
                // The error model gets no setPrefetchResult(true) and no new prefetchTime here; a
                // null msg becomes empty.
                mobileModel = model;
                mobileLiveData.postValue(model);
            }
        });
    }

    public void clear() {
        quickLogin.clearScripCache(App.getInstance());
        mobileModel = new MobileLoginModel();
        prefetchTime = 0;
    }

    public void quit() {
        quickLogin.quitActivity();
    }

    public void login(QuickLoginTokenListener listener) {
        quickLogin.onePass(listener);
    }

    public MobileLoginModel getMobileModel() {
        return mobileModel;
    }

    public MutableLiveData<MobileLoginModel> getMobileLiveData() {
        return mobileLiveData;
    }

    public boolean isPrefetchValid() {
        // For example, a success at time t checked at t+90 s gives 90 000 < 120 000 and is valid;
        // at t+130 s it is not.
        return mobileModel.isPrefetchResult() && System.currentTimeMillis() - prefetchTime < PREFETCH_VALID_TIME;
    }

    /**
     * 认证服务提供方（运营商）
     */
    public String getOperatorName() {
        TelephonyManager tm = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        // A null or empty operator name, or no telephony service, gives an empty string; otherwise
        // the name is followed by 提供认证服务.
        return TextUtils.isEmpty(name) ? "" : name + "提供认证服务";
    }
}
