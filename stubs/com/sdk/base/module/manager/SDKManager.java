// Stand-in for the China Unicom carrier login SDK's SDKManager (not served, used by one-click login).
// Plain stand-in: it never opens a carrier connection, so there is nothing to release.
package com.sdk.base.module.manager;

import android.content.Context;

public class SDKManager {
    public static void releaseConnect(Context context) {
    }
}
