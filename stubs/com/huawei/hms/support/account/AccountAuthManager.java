// Stand-in for HMS Account Kit's AccountAuthManager (Huawei SDK not served).
// Plain stand-in: HMS Core (APK) is not installed here, so a sign-in result never carries an account
// and parses to a failed task with status 2032.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent intent) {
        // The intent is ignored; the SDK reads the sign-in result from it.
        return new Task<>(null, new ApiException(2032));
    }
}
