// Stand-in for the Yandex Mobile Ads SDK, which cannot be had here (no registry serves it):
// initialize reports completion, requests are built for real, every load reports "no fill"
// through its listener on the main Looper.
package com.yandex.mobile.ads.nativeads;

import java.util.HashMap;
import java.util.Map;

public final class NativeAdRequestConfiguration {
    private final String mAdUnitId;
    private final Map<String, String> mParameters;
    private final String mAge;

    private NativeAdRequestConfiguration(Builder builder) {
        mAdUnitId = builder.mAdUnitId;
        mParameters = builder.mParameters;
        mAge = builder.mAge;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public String getAge() {
        return mAge;
    }

    public static final class Builder {
        private final String mAdUnitId;
        private Map<String, String> mParameters = new HashMap<>();
        private String mAge;

        public Builder(String adUnitId) {
            mAdUnitId = adUnitId;
        }

        public Builder setParameters(Map<String, String> parameters) {
            mParameters = parameters == null ? new HashMap<>() : new HashMap<>(parameters);
            return this;
        }

        public Builder setAge(String age) {
            mAge = age;
            return this;
        }

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration(this);
        }
    }
}
