/*
 * Receives the WeChat SDK's result, on first launch and on redelivery alike. It hands the intent
 * to LoginSdkManager, which turns it into a call on the pending login callback, and then closes at
 * once so the user returns to the calling screen.
 */
package com.yiganza.enozhhu.hagjan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenvitor.template.demo.session.LoginSdkManager;

/**
 * 微信回调页面（<包名>.wxapi.WXEntryActivity），把授权结果交给 LoginSdkManager
 */
public class WXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginSdkManager.getInstance().handleIntent(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() matching the redelivered intent.
        setIntent(intent);
        LoginSdkManager.getInstance().handleIntent(intent);
        finish();
    }
}
