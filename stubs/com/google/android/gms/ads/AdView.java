// Stand-in for the Google Mobile Ads SDK, which cannot be had here (no registry serves it):
// requests are built for real, every load reports "no fill" (code 3) on the main Looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize mAdSize;
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoading;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public AdSize getAdSize() {
        return mAdSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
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

    /**
     * Empty here, unlike the SDK, which pauses the ad's work such as refresh.
     */
    public void pause() {
    }

    public void resume() {
    }

    /**
     * The posted failure reads the listener field when it runs, so destroying first silences a
     * pending load.
     */
    public void destroy() {
        mAdListener = null;
    }
}
