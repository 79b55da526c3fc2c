// Stand-in for HMS Account Kit's AccountAuthService (Huawei SDK not served).
// Plain stand-in: this device has no HUAWEI ID signed in to the app, so silent sign-in fails with
// 2002 (app not authorised) and the caller falls back to the sign-in page intent of HMS Core.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    public Task<AuthAccount> silentSignIn() {
        return new Task<>(null, new ApiException(2002));
    }

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.signIn").setPackage("com.huawei.hwid");
    }
}
