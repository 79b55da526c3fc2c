// Stand-in for HMS Account Kit's AuthAccount (Huawei SDK not served).
package com.huawei.hms.support.account.result;

public class AuthAccount {
    /**
     * Never assigned, so always null.
     */
    private String displayName;
    private String openId;

    public String getDisplayName() {
        return displayName;
    }

    public String getOpenId() {
        return openId;
    }
}
