/*
 * Shows a Yandex sticky banner inside a parent layout and ties its cleanup to the hosting
 * activity's lifecycle. The constructor registers the instance as a lifecycle observer. show()
 * builds a new BannerAdView sized to the screen width, swaps it into the parent and starts a load.
 * The event listener forwards success or failure to an optional BannerListener, and onDestroy
 * tears down both the ad view and the parent's contents.
 */
package com.quaradex.cleomodmaster.monetization.ads.yandex;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public class YandexBanner implements DefaultLifecycleObserver {

    private static final String TAG = YandexBanner.class.getSimpleName();

    private ViewGroup mViewGroup;
    private BannerAdView mAdView;

    private BannerListener mBannerListener;

    private Activity mActivity;

    public YandexBanner(Activity activity) {
        // The activity must implement LifecycleOwner, or this cast throws ClassCastException.
        mActivity = activity;
        ((LifecycleOwner) activity).getLifecycle().addObserver(this);
    }

    public void show(ViewGroup bannerParentLayout) {
        Log.d(TAG, "show");
        // The order matters: the view must exist before it is added to the layout, and load() does
        // nothing while mAdView is null.
        createBannerView();
        addBannerViewToLayout(bannerParentLayout);
        load();
    }

    private void addBannerViewToLayout(ViewGroup bannerParentLayout) {
        Log.d(TAG, "addBannerViewToLayout");
        mViewGroup = bannerParentLayout;
        if (mViewGroup != null) {
            // Removing existing children first leaves only the new banner in the parent, so a
            // repeated show() replaces the old view instead of stacking a second one.
            mViewGroup.removeAllViews();
            mViewGroup.addView(mAdView);
            mViewGroup.setVisibility(View.VISIBLE);
        }
    }

    private BannerAdSize getAdSize() {
        DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();
        int adWidthPixels = displayMetrics.widthPixels;
        // Converts the width from pixels to dp; for example, 1080 px at density 2.75 gives 392.7,
        // which rounds to 393 dp.
        int adWidth = Math.round(adWidthPixels / displayMetrics.density);
        return BannerAdSize.stickySize(mActivity, adWidth);
    }

    private void createBannerView() {
        Log.d(TAG, "createBannerView");
        mAdView = new BannerAdView(mActivity);
        // getAdSize() is evaluated here for logging and again on the next line; both calls read
        // the same display metrics.
        Log.d(TAG, "AdSize " + getAdSize());
        mAdView.setAdSize(getAdSize());
        mAdView.setAdUnitId(getAdUnitId());
        mAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Only the ad view is made visible here; the parent was already made visible in
                // addBannerViewToLayout.
                if (mAdView != null) mAdView.setVisibility(View.VISIBLE);
                if (mBannerListener != null) mBannerListener.onLoaded();
                Log.d(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                // On failure the empty ad view stays in the layout; only the listener is told, and
                // it gets no error detail.
                if (mBannerListener != null) mBannerListener.onFailed();
                Log.d(TAG, "onAdFailedToLoad " + adRequestError);
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onLeftApplication() {

            }

            @Override
            public void onReturnedToApplication() {

            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {

            }
        });
    }

    private void load() {
        Log.d(TAG, "load");
        if (mAdView != null) {
            // The listener hears the result from the event listener's onAdLoaded or
            // onAdFailedToLoad.
            mAdView.loadAd(YandexManager.getRequest());
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        Log.d(TAG, "onResume");
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        Log.d(TAG, "onPause");

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Log.d(TAG, "onDestroy");
        DefaultLifecycleObserver.super.onDestroy(owner);
        if (mAdView != null) {
            mAdView.setVisibility(View.GONE);
            mAdView.removeAllViews();
            // Detaching the event listener drops the view's reference to the anonymous listener,
            // which holds this banner and through it the activity.
            mAdView.setBannerAdEventListener(null);
            mAdView.destroy();
        }
        // The parent is hidden and emptied as well, because addBannerViewToLayout made it visible
        // and gave it the banner.
        if (mViewGroup != null) {
            mViewGroup.setVisibility(View.GONE);
            mViewGroup.removeAllViews();
        }
    }

    private String getAdUnitId() {
        // Fixed ad unit id for the banner slot.
        return "R-M-XXXXXXX-2";
    }

    public void setBannerListener(BannerListener listener) {
        mBannerListener = listener;
    }

    /**
     * Called from the banner's event listener: onLoaded after a successful load, onFailed after a
     * failed one.
     */
    public interface BannerListener {
        void onLoaded();

        void onFailed();
    }


}
