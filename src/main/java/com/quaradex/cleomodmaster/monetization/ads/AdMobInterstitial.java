/*
 * Keeps at most one loaded AdMob interstitial in a lazily created singleton and shows it on
 * request. load starts a request only when no ad is held and none is in flight, and the load
 * callback stores the ad and attaches the full-screen callback. While an ad is on screen, the
 * app-wide busy flag is set through App. Dismissal or a show failure clears the stored ad, the
 * flag and the in-flight marker, and dismissal also starts the next load.
 */
package com.quaradex.cleomodmaster.monetization.ads;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quaradex.cleomodmaster.App;
import com.quaradex.cleomodmaster.monetization.AdsIDs;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdMobInterstitial {
    private static final String TAG = AdMobInterstitial.class.getSimpleName();

    private static AdMobInterstitial instance;

    private InterstitialAd mInterstitialAd;
    private boolean isLoading = false;

    /**
     * Created on first call with no synchronization, so every caller shares one stored ad and one
     * loading flag.
     */
    public static AdMobInterstitial getInstance() {
        if (instance == null) {
            instance = new AdMobInterstitial();
        }

        return instance;
    }

    private AdMobInterstitial() {
    }

    public void load() {
        if (!isLoaded() && !isLoading) {
            Log.d(TAG, "load");

            InterstitialAd.load(App.getContext(), getAdUnitId(), AdMobManager.getRequest(), getCallback());
            // isLoading stays true after a successful load; isLoaded then blocks new requests
            // instead, until the ad is cleared again.
            isLoading = true;
        }
    }

    public void show(Activity activity) {
        Log.d(TAG, "show");

        if (isLoaded()) {
            // Set before showing so other code sees the screen as taken; the full-screen callbacks
            // reset it on dismissal or failure.
            App.setScreenAlreadyBusyByInter(true);

            mInterstitialAd.show(activity);
        } else {
            Log.d(TAG, "Interstitial is null");
            // Nothing is shown on this call; the load only readies an ad for a later show.
            load();
        }
    }

    public InterstitialAdLoadCallback getCallback() {
        return new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                Log.d(TAG, "onAdLoaded");
                super.onAdLoaded(interstitialAd);

                mInterstitialAd = interstitialAd;
                // Attached at load time so show can present the ad directly without further setup.
                mInterstitialAd.setFullScreenContentCallback(getFullScreenContentCallback());
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getCode());
                super.onAdFailedToLoad(loadAdError);

                // Clearing isLoading here lets the next load call send a fresh request.
                mInterstitialAd = null;
                isLoading = false;
            }
        };
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.d(TAG, "onAdFailedToShowFullScreenContent: " + adError.getCode());
                super.onAdFailedToShowFullScreenContent(adError);

                mInterstitialAd = null;
                App.setScreenAlreadyBusyByInter(false);
                isLoading = false;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "onAdDismissedFullScreenContent");
                super.onAdDismissedFullScreenContent();
                // A shown interstitial is not reused: the ad and flag are cleared before load, so
                // its guard lets a new request through.
                mInterstitialAd = null;
                isLoading = false;

                App.setScreenAlreadyBusyByInter(false);
                load();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "onAdShowedFullScreenContent");
                super.onAdShowedFullScreenContent();
            }

            @Override
            public void onAdImpression() {
                Log.d(TAG, "onAdImpression");
                super.onAdImpression();
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked");
                super.onAdClicked();
            }
        };
    }

    private String getAdUnitId() {
        return AdsIDs.INTERSTITIAL_ID;
    }

    private boolean isLoaded() {
        return mInterstitialAd != null;
    }
}
