// Stand-in for Testin Bugout (crash reports; not served by any registry here); reports nothing.
package com.testin.agent;

import android.content.Context;

/** Bugout's settings; the stand-in keeps the key and channel, the switches have no effect. */
public class BugoutConfig {
    private final String appKey;
    private final String appChannel;

    private BugoutConfig(String appKey, String appChannel) {
        this.appKey = appKey;
        this.appChannel = appChannel;
    }

    public static class Builder {
        private String appKey;
        private String appChannel;

        public Builder(Context context) {
        }

        public Builder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder withAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public Builder withDebugModel(boolean on) {
            return this;
        }

        public Builder withErrorActivity(boolean on) {
            return this;
        }

        public Builder withCollectNDKCrash(boolean on) {
            return this;
        }

        public Builder withOpenCrash(boolean on) {
            return this;
        }

        public Builder withOpenEx(boolean on) {
            return this;
        }

        public Builder withReportOnlyWifi(boolean on) {
            return this;
        }

        public Builder withReportOnBack(boolean on) {
            return this;
        }

        public Builder withQAMaster(boolean on) {
            return this;
        }

        public Builder withCloseOption(boolean on) {
            return this;
        }

        public Builder withLogCat(boolean on) {
            return this;
        }

        public BugoutConfig build() {
            return new BugoutConfig(appKey, appChannel);
        }
    }
}
