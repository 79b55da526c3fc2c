// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.TTAdConfig (not served); there is no ad to
// show (see TTAdNative), so the settings are not kept.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder data(String data) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder customController(TTCustomController controller) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
