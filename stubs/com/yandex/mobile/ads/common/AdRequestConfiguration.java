// Stand-in for the Yandex Mobile Ads SDK, which cannot be had here (no registry serves it):
// initialize reports completion, requests are built for real, every load reports "no fill"
// through its listener on the main Looper.
package com.yandex.mobile.ads.common;

public final class AdRequestConfiguration {
    private final String mAdUnitId;
    private final String mAge;

    private AdRequestConfiguration(Builder builder) {
        mAdUnitId = builder.mAdUnitId;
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
        private String mAge;

        public Builder(String adUnitId) {
            mAdUnitId = adUnitId;
        }

        public Builder setAge(String age) {
            mAge = age;
            return this;
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration(this);
        }
    }
}
