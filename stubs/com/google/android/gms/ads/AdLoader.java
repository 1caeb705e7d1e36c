// Stand-in for the Google Mobile Ads SDK, which cannot be had here (no registry serves it):
// requests are built for real, every load reports "no fill" (code 3) on the main Looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String mAdUnitId;
    private final AdListener mAdListener;
    private boolean mLoading;

    private AdLoader(Builder builder) {
        mAdUnitId = builder.mAdUnitId;
        mAdListener = builder.mAdListener;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void loadAd(AdRequest adRequest) {
        MobileAds.requests++;
        mLoading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            mLoading = false;
            if (mAdListener != null) mAdListener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public static class Builder {
        private final String mAdUnitId;
        private AdListener mAdListener;
        /**
         * Stored but never called, unlike the SDK, which hands each loaded native ad to this
         * listener.
         */
        private NativeAd.OnNativeAdLoadedListener mOnNativeAdLoadedListener;
        private NativeAdOptions mNativeAdOptions;

        /**
         * The Context is ignored here, whereas the SDK uses it to build the loader.
         */
        public Builder(Context context, String adUnitId) {
            mAdUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            mOnNativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            mAdListener = adListener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            mNativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
