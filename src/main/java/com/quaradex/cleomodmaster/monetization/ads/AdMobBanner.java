/*
 * Builds an adaptive AdMob banner for one activity, places it in a container the caller passes and
 * requests an ad. The banner view then follows the activity's resume, pause and destroy events.
 * The constructor registers the instance as a lifecycle observer, and show creates the view,
 * places it and loads, in that order. Load success or failure is forwarded to an optional
 * BannerListener, and onDestroy tears down both the banner view and its container.
 */
package com.quaradex.cleomodmaster.monetization.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quaradex.cleomodmaster.monetization.AdsIDs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdMobBanner implements DefaultLifecycleObserver {
    private static final String TAG = AdMobBanner.class.getSimpleName();

    private Activity mActivity;
    private AdView mAdView;
    private ViewGroup mViewGroup;
    private BannerListener mBannerListener;


    /**
     * The activity must also implement LifecycleOwner or the cast throws ClassCastException; once
     * registered, this instance receives that activity's lifecycle events.
     */
    public AdMobBanner(Activity activity) {
        mActivity = activity;

        ((LifecycleOwner) mActivity).getLifecycle().addObserver(this);
    }

    /**
     * Each call builds a new AdView and replaces whatever the container held; the view must exist
     * before it can be added, and the load starts only after it is placed.
     */
    public void show(ViewGroup viewGroup) {
        Log.d(TAG, "show");

        createBannerView();
        addBannerViewToLayout(viewGroup);
        load();
    }

    private void addBannerViewToLayout(ViewGroup viewGroup) {
        Log.d(TAG, "addBannerViewToLayout");

        // Stored even when null, in which case onDestroy skips the container step.
        mViewGroup = viewGroup;

        // With a null container the banner is still created and loaded but never attached to any
        // layout.
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            viewGroup.addView(mAdView);
            viewGroup.setVisibility(View.VISIBLE);
        }
    }

    private void createBannerView() {
        Log.d(TAG, "createBannerView");
        mAdView = new AdView(mActivity);
        mAdView.setAdSize(getAdSize(mActivity));
        mAdView.setAdUnitId(getAdUnitId());
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "onAdLoaded");
                if (mAdView != null) {
                    mAdView.setVisibility(View.VISIBLE);
                }

                // The listener is optional and is skipped when none has been set.
                if (mBannerListener != null) {
                    mBannerListener.onLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.d(TAG, "onAdFailedToLoad: Code " + adError.getCode());

                if (mBannerListener != null) {
                    mBannerListener.onFailed();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.d(TAG, "onAdClosed");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.d(TAG, "onAdOpened");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.d(TAG, "onAdImpression");
            }
        });
    }

    private void load() {
        Log.d(TAG, "load");

        // isLoading skips a second request while one is already in flight for this view.
        if (mAdView != null && !mAdView.isLoading()) {
            mAdView.loadAd(AdMobManager.getRequest());
        }
    }

    private AdSize getAdSize(Activity activity) {
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, -1);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);

        // Pause and resume are forwarded only once show has created a view; before that the field
        // is null.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);

        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);

        // The banner is hidden and emptied before destroy, then the container is hidden and
        // cleared so no dead banner space stays on screen.
        if (mAdView != null) {
            mAdView.setVisibility(View.GONE);
            mAdView.removeAllViews();
            mAdView.destroy();
        }

        if (mViewGroup != null) {
            mViewGroup.setVisibility(View.GONE);
            mViewGroup.removeAllViews();
        }
    }

    private String getAdUnitId() {
        return AdsIDs.BANNER_ID;
    }

    public void setBannerListener(BannerListener bannerListener) {
        mBannerListener = bannerListener;
    }

    /**
     * Callback contract for setBannerListener; this class calls onLoaded after a successful load
     * and onFailed after a failed one.
     */
    public interface BannerListener {
        void onLoad();

        void onLoaded();

        void onFailed();
    }
}
