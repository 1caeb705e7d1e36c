// Stand-in for the Yandex Mobile Ads SDK, which cannot be had here (no registry serves it):
// initialize reports completion, requests are built for real, every load reports "no fill"
// through its listener on the main Looper.
package com.yandex.mobile.ads.common;

public final class AdRequest {
    private final String mAge;

    private AdRequest(Builder builder) {
        mAge = builder.mAge;
    }

    public String getAge() {
        return mAge;
    }

    public static final class Builder {
        private String mAge;

        public Builder setAge(String age) {
            mAge = age;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
