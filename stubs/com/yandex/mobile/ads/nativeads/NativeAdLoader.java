// Stand-in for the Yandex Mobile Ads SDK, which cannot be had here (no registry serves it):
// initialize reports completion, requests are built for real, every load reports "no fill"
// through its listener on the main Looper.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.MobileAds;

public class NativeAdLoader {
    private NativeAdLoadListener mListener;

    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        mListener = listener;
    }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        // Never yields an ad, unlike the SDK: every call fails with no fill, and the configuration
        // is ignored.
        MobileAds.noFill(() -> {
            if (mListener != null) mListener.onAdFailedToLoad(AdRequestError.noFill());
        });
    }
}
