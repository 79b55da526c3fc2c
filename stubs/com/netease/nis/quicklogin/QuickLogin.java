// Stand-in for the Netease Yidun one-click login SDK com.netease.nis.quicklogin.QuickLogin (not served).
// Plain stand-in: no carrier gateway. The prefetch reads this device's own number (TelephonyManager line 1)
// and answers it masked; onePass answers as if the user confirmed on the carrier page, with the carrier
// access code = Base64 of the number, which the one-click check (ye.dun.163.com, stub server) turns back
// into the phone number. No number on the device: the prefetch fails.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class QuickLogin {
    private static QuickLogin instance;
    private Context context;
    private String YDToken;
    private String number;

    public static synchronized QuickLogin getInstance() {
        if (instance == null) {
            instance = new QuickLogin();
        }
        return instance;
    }

    /**
     * businessId is ignored here.
     */
    public void init(Context context, String businessId) {
        this.context = context.getApplicationContext();
    }

    /**
     * Calls back synchronously, before returning.
     */
    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        YDToken = UUID.randomUUID().toString().replace("-", "");
        String line1 = null;
        try {
            line1 = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        } catch (SecurityException ignored) {
        }
        String digits = line1 == null ? "" : line1.replaceAll("\\D", "");
        if (digits.length() < 11) {
            number = null;
            listener.onGetMobileNumberError(YDToken, "未获取到本机号码");
            return;
        }
        // Keeps the last 11 digits: +8612345678901 gives 12345678901, reported as 123****8901.
        number = digits.substring(digits.length() - 11);
        listener.onGetMobileNumberSuccess(YDToken, number.substring(0, 3) + "****" + number.substring(7));
    }

    public void onePass(QuickLoginTokenListener listener) {
        if (TextUtils.isEmpty(number)) {
            listener.onGetTokenError(YDToken, "请先预取号");
            return;
        }
        listener.onGetTokenSuccess(YDToken,
                Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }

    /**
     * No carrier page is ever opened here, so there is nothing to close.
     */
    public void quitActivity() {
    }

    public void clearScripCache(Context context) {
        number = null;
    }
}
