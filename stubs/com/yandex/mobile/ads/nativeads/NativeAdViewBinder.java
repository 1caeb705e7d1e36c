// Stand-in for the Yandex Mobile Ads SDK, which cannot be had here (no registry serves it):
// initialize reports completion, requests are built for real, every load reports "no fill"
// through its listener on the main Looper.
// The asset setters take plain Views, so any layout's view types bind.
package com.yandex.mobile.ads.nativeads;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class NativeAdViewBinder {
    private final NativeAdView mNativeAdView;
    private final Map<String, View> mAssetViews;

    private NativeAdViewBinder(Builder builder) {
        mNativeAdView = builder.mNativeAdView;
        mAssetViews = new HashMap<>(builder.mAssetViews);
    }

    public static final class Builder {
        private final NativeAdView mNativeAdView;
        private final Map<String, View> mAssetViews = new HashMap<>();

        public Builder(NativeAdView nativeAdView) {
            mNativeAdView = nativeAdView;
        }

        private Builder put(String name, View view) {
            mAssetViews.put(name, view);
            return this;
        }

        public Builder setBodyView(View view) {
            return put("body", view);
        }

        public Builder setCallToActionView(View view) {
            return put("call_to_action", view);
        }

        public Builder setDomainView(View view) {
            return put("domain", view);
        }

        public Builder setFaviconView(View view) {
            return put("favicon", view);
        }

        public Builder setFeedbackView(View view) {
            return put("feedback", view);
        }

        public Builder setIconView(View view) {
            return put("icon", view);
        }

        public Builder setMediaView(View view) {
            return put("media", view);
        }

        public Builder setPriceView(View view) {
            return put("price", view);
        }

        public <T extends View & Rating> Builder setRatingView(T view) {
            return put("rating", view);
        }

        public Builder setSponsoredView(View view) {
            return put("sponsored", view);
        }

        public Builder setTitleView(View view) {
            return put("title", view);
        }

        public Builder setWarningView(View view) {
            return put("warning", view);
        }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
