// Stand-in for the Yandex Mobile Ads SDK, which cannot be had here (no registry serves it):
// initialize reports completion, requests are built for real, every load reports "no fill"
// through its listener on the main Looper.
package com.yandex.mobile.ads.appopenad;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.MobileAds;

public class AppOpenAdLoader {
    private AppOpenAdLoadListener mListener;

    public AppOpenAdLoader(Context context) {
    }

    public void setAdLoadListener(AppOpenAdLoadListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequestConfiguration adRequestConfiguration) {
        // Never yields an ad, unlike the SDK: every call fails with no fill, and the configuration
        // is ignored.
        MobileAds.noFill(() -> {
            if (mListener != null) mListener.onAdFailedToLoad(AdRequestError.noFill());
        });
    }
}
