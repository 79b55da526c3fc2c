// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.TTCustomController (not served):
// the app's answers on which private data the SDK may use.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean alist() {
        return true;
    }
}
