/*
 * Loads and shows a single Yandex interstitial through one shared instance, keeping at most one
 * loaded ad at a time. load() starts an InterstitialAdLoader only when no ad is held, no load is
 * pending and an activity is given; the load listener then stores the ad and attaches an event
 * listener. show() displays a held ad and marks the screen as busy in App, or starts a load
 * instead. Dismissal clears the ad, frees the screen and loads the next one.
 */
package com.quaradex.cleomodmaster.monetization.ads.yandex;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaradex.cleomodmaster.App;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

public class YandexInterstitial {

    private static final String TAG = YandexInterstitial.class.getSimpleName();

    private static YandexInterstitial instance;

    private InterstitialAd mInterstitialAd;

    /**
     * Set when a load starts and cleared on load failure, show failure or dismissal; a successful
     * load leaves it true, so together with isAvailable() it blocks further requests until the ad
     * is used.
     */
    private boolean isLoading = false;

    public static YandexInterstitial getInstance() {
        if (instance == null) instance = new YandexInterstitial();
        return instance;
    }

    private YandexInterstitial() {

    }

    public void load(Activity activity) {
        Log.d(TAG, "trying load");
        // Guards against overlapping requests: a second call while the first is still in flight,
        // or while an ad is already held, does nothing.
        if (!isAvailable() && !isLoading && activity != null) {
            InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(activity);
            interstitialAdLoader.setAdLoadListener(interstitialAdLoadListener(activity));
            interstitialAdLoader.loadAd(YandexManager.adRequestConfiguration(getAdUnitId()));
            isLoading = true;
        }
    }

    public void show(Activity activity) {
        Log.d(TAG, "trying show");
        if (isAvailable()) {
            Log.d(TAG, "Available and going to show");
            // The busy flag is raised before showing and lowered again on dismissal or on a
            // failure to show.
            App.setScreenAlreadyBusyByInter(true);
            mInterstitialAd.show(activity);
        } else {
            Log.d(TAG, "The interstitial ad wasn't ready yet.");
            // Without a ready ad this only starts a load; nothing is shown automatically when that
            // load completes.
            load(activity);
        }
    }

    public InterstitialAdLoadListener interstitialAdLoadListener(Activity activity) {
        return new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                YandexInterstitial.this.mInterstitialAd = interstitialAd;
                mInterstitialAd.setAdEventListener(interstitialAdEventListener(activity));
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                destroyInterstitialAd();
                // Clearing the flag lets the next load() or show() call start a new request.
                isLoading = false;
            }
        };
    }

    public InterstitialAdEventListener interstitialAdEventListener(Activity activity) {
        return new InterstitialAdEventListener() {
            @Override
            public void onAdShown() {
                // Called when ad is shown.
                Log.d(TAG, "The ad was shown.");
            }

            @Override
            public void onAdFailedToShow(@NonNull AdError adError) {
                // Called when an InterstitialAd failed to show.
                isLoading = false;
                destroyInterstitialAd();
                App.setScreenAlreadyBusyByInter(false);
                Log.d(TAG, "onAdFailedToShow. " + adError);
            }

            @Override
            public void onAdDismissed() {
                // Called when ad is dismissed.
                Log.d(TAG, "The ad was dismissed.");
                // The ad is dropped and isLoading is cleared before load() runs; otherwise
                // load()'s guard would skip the new request.
                destroyInterstitialAd();
                App.setScreenAlreadyBusyByInter(false);
                isLoading = false;
                load(activity);
            }

            @Override
            public void onAdImpression(@Nullable ImpressionData impressionData) {
                // Called when an impression is recorded for an ad.
            }

            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d(TAG, "The ad was clicked.");
            }
        };
    }

    /**
     * Detaches the event listener before dropping the reference; isAvailable() then reports false.
     */
    private void destroyInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdEventListener(null);
            mInterstitialAd = null;
        }
    }

    private String getAdUnitId() {
        // Fixed ad unit id for the interstitial slot.
        return "R-M-XXXXXXX-3";
    }

    private boolean isAvailable() {
        return mInterstitialAd != null;
    }
}
