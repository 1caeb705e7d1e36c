/*
 * Loads one AdMob native ad and renders it into a container the caller passes, using a view
 * inflated from an app layout. The constructor registers the instance as an observer of the
 * activity's lifecycle. addNativeAdvanceView stores the container and builds an AdLoader whose ad
 * callback inflates the layout, binds the ad's assets through populateNativeAdView and swaps the
 * result into the container. When the activity is destroyed, the shown ad view is destroyed and
 * the container emptied.
 */
package com.quaradex.cleomodmaster.monetization.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.monetization.AdsIDs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdMobNative implements DefaultLifecycleObserver {
    public static final String TAG = AdMobNative.class.getSimpleName();

    private static AdMobNative instance;

    private AdLoader mAdLoader;
    private ViewGroup mViewGroup;
    private NativeAdView mNativeAdView;
    private String mAdUnitId;
    private Activity mActivity;

    /**
     * The activity must implement LifecycleOwner or the cast throws ClassCastException.
     */
    public AdMobNative(Activity activity) {
        mActivity = activity;

        ((LifecycleOwner) mActivity).getLifecycle().addObserver(this);
    }

    /**
     * The container must be non-null, because both the loader builder and the ad callback read its
     * context.
     */
    public void addNativeAdvanceView(ViewGroup viewGroup) {
        mViewGroup = viewGroup;

        // Runs when an ad arrives, which can be after the activity has gone; that case is checked
        // first.
        mAdLoader = getBuilder().forNativeAd(nativeAd -> {
            // An ad that arrives after the activity is gone is destroyed, not shown.
            if (mActivity.isDestroyed()) {
                nativeAd.destroy();
                return;
            }
            // The container's context must itself be an Activity or this cast throws; inflating
            // with a null parent means the layout root's own layout parameters are not applied.
            mNativeAdView = (NativeAdView) ((Activity) mViewGroup.getContext()).getLayoutInflater().inflate(R.layout.layout_admob_native_view, null);
            // Assets are bound before the view is attached, so it enters the layout already
            // filled.
            populateNativeAdView(nativeAd, mNativeAdView);

            // Replaces anything the container held, so only the newest ad view remains.
            mViewGroup.removeAllViews();
            mViewGroup.addView(mNativeAdView);
        }).withAdListener(getListener()).withNativeAdOptions(getAdOptions()).build();

        // One request per call; a failure leaves the container untouched, since the listener only
        // logs it.
        mAdLoader.loadAd(AdMobManager.getRequest());
    }

    private AdLoader.Builder getBuilder() {
        // The loader is built from the container's application context rather than the activity
        // itself.
        return new AdLoader.Builder(mViewGroup.getContext().getApplicationContext(), AdsIDs.NATIVE_ADVANCE_ID);
    }

    private NativeAdOptions getAdOptions() {
        // Video assets in the ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        return new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
    }

    private AdListener getListener() {
        return new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.d(TAG, "onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getCode());


            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.d(TAG, "onAdOpened");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "onAdLoaded");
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
        };
    }

    /**
     * Returns early on a null view or ad; otherwise every id looked up below must exist in the
     * inflated layout, since the results are used without null checks.
     */
    private void populateNativeAdView(NativeAd ad, NativeAdView adView) {
        if (adView == null || ad == null) {
            return;
        }

        TextView headlineView = adView.findViewById(R.id.headline);
        TextView bodyView = adView.findViewById(R.id.body);
        Button callToActionView = adView.findViewById(R.id.call_to_action);
        ImageView iconView = adView.findViewById(R.id.app_icon);
        TextView priceView = adView.findViewById(R.id.price);
        RatingBar ratingView = adView.findViewById(R.id.rating);
        TextView storeView = adView.findViewById(R.id.store);
        TextView advertiserView = adView.findViewById(R.id.contentad_advertiser);

        // Registering each asset view with the NativeAdView lets the SDK tie clicks and
        // impressions to that view.
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(callToActionView);
        adView.setIconView(iconView);
        adView.setPriceView(priceView);
        adView.setStarRatingView(ratingView);
        adView.setStoreView(storeView);
        adView.setAdvertiserView(advertiserView);

        // Missing text assets become INVISIBLE and keep their space in the layout.
        if (ad.getHeadline() == null) {
            headlineView.setVisibility(View.INVISIBLE);
        } else {
            headlineView.setVisibility(View.VISIBLE);
            headlineView.setText(ad.getHeadline());
        }

        if (ad.getBody() == null) {
            bodyView.setVisibility(View.INVISIBLE);
        } else {
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setText(ad.getBody());
        }

        if (ad.getCallToAction() == null) {
            callToActionView.setVisibility(View.INVISIBLE);
        } else {
            callToActionView.setVisibility(View.VISIBLE);
            callToActionView.setText(ad.getCallToAction());
        }

        // A missing icon is GONE and collapses, unlike the text fields; otherwise the drawable
        // goes into the view returned by getIconView, which is the iconView registered above.
        if (ad.getIcon() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (ad.getPrice() == null) {
            priceView.setVisibility(View.INVISIBLE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(ad.getPrice());
        }

        if (ad.getStore() == null) {
            storeView.setVisibility(View.INVISIBLE);
        } else {
            storeView.setVisibility(View.VISIBLE);
            storeView.setText(ad.getStore());
        }

        if (ad.getStarRating() == null) {
            ratingView.setVisibility(View.INVISIBLE);
        } else {
            ratingView.setVisibility(View.VISIBLE);
            // The rating arrives as a Double and is narrowed to float for the RatingBar.
            ratingView.setRating(ad.getStarRating().floatValue());
        }

        if (ad.getAdvertiser() == null) {
            advertiserView.setVisibility(View.INVISIBLE);
        } else {
            advertiserView.setVisibility(View.VISIBLE);
            advertiserView.setText(ad.getAdvertiser());
        }

        // media content
        MediaView mediaView = adView.findViewById(R.id.media);
        adView.setMediaView(mediaView);
        MediaContent mediaContent = ad.getMediaContent();
        // Without media content, the media view stays registered but empty.
        if (mediaContent != null) {
            mediaView.setMediaContent(mediaContent);
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // Called after every asset view and the media view are registered, so the ad binds to the
        // full set.
        adView.setNativeAd(ad);

        // These four fields always end hidden, whatever the ad holds: an ad with a store name has
        // its text set and made visible above, then becomes GONE here.
        priceView.setVisibility(View.GONE);
        storeView.setVisibility(View.GONE);
        ratingView.setVisibility(View.GONE);
        advertiserView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onDestroy");

        // Set only once an ad has been shown, which also means mViewGroup is non-null; nulling the
        // field makes a second destroy event do nothing.
        if (mNativeAdView != null) {
            mNativeAdView.destroy();
            mViewGroup.removeAllViews();
            mNativeAdView = null;
        }
    }
}
