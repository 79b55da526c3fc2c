// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.CSJAdError (not served).
package com.bytedance.sdk.openadsdk;

/**
 * Unlike the SDK's class, this stub holds no error code or message.
 */
public class CSJAdError {
}
