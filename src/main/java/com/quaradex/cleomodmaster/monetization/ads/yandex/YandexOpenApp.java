/*
 * Keeps at most one Yandex app-open ad for App to show when the app returns to the foreground.
 * load requests an ad unless a fresh one is held or a request is running, and the load listener
 * stores the ad with its load time. show displays the ad when it is fresh and not already on
 * screen; otherwise it only starts a load, so a miss now prepares the next return. Dismissal drops
 * the ad and loads a replacement.
 */
package com.quaradex.cleomodmaster.monetization.ads.yandex;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaradex.cleomodmaster.App;
import com.quaradex.cleomodmaster.monetization.AdsIDs;
import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.Date;

/**
 * The Yandex twin of AdMobOpenApp: a process-wide singleton holding at most one app-open ad,
 * which expires four hours after loading and is shown once.
 */
public class YandexOpenApp {
    private static final String TAG = YandexOpenApp.class.getSimpleName();

    private static YandexOpenApp instance;

    /**
     * Null when no ad is held. An expired ad stays here until a new load replaces it, but
     * isAvailable treats it as absent.
     */
    private AppOpenAd mAppOpenAd = null;
    /**
     * Epoch milliseconds when mAppOpenAd arrived; it means something only while mAppOpenAd is
     * non-null.
     */
    private long mLoadTime;
    private boolean isLoading = false;
    /**
     * Set just before show and cleared on failure or dismissal. A second show while the ad is up
     * falls through to load, which returns at once because the held ad is still fresh.
     */
    private boolean isShowing = false;

    public static YandexOpenApp getInstance() {
        if (instance == null) {
            instance = new YandexOpenApp();
        }

        return instance;
    }

    private YandexOpenApp() {
    }

    /**
     * Does nothing while a fresh ad is held or a request is in flight.
     */
    public void load() {
        // An expired ad counts as unavailable, so a new request goes out and its result overwrites
        // the old ad.
        if (isAvailable() || isLoading) {
            return;
        }
        Log.d(TAG, "load");

        // Loading uses the application context, so load can run with no activity at hand, as it
        // does from App.onCreate.
        AppOpenAdLoader loader = new AppOpenAdLoader(App.getContext());
        loader.setAdLoadListener(getAppOpenAdLoadListener());
        loader.loadAd(YandexManager.adRequestConfiguration(getAdUnitId()));
        // Set once the request is issued; both load callbacks clear it, so a failed request does
        // not block later ones.
        isLoading = true;
    }

    public void show(Activity activity) {
        Log.d(TAG, "show");

        if (isAvailable() && !isShowing && activity != null) {
            // The event listener is attached at show time, so dismissal and failure update this
            // instance's flags.
            mAppOpenAd.setAdEventListener(getAppOpenAdEventListener());
            isShowing = true;
            mAppOpenAd.show(activity);
        } else {
            Log.d(TAG, "OpenApp is null");
            load();
        }
    }

    private AppOpenAdLoadListener getAppOpenAdLoadListener() {
        return new AppOpenAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                Log.d(TAG, "onAdLoaded");
                mAppOpenAd = appOpenAd;
                // Example: an ad loaded at time t is still shown at t + 3 h 59 min, and at t + 4 h
                // it is treated as gone.
                mLoadTime = (new Date()).getTime();
                isLoading = false;
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                Log.d(TAG, "onAdFailedToLoad: " + adRequestError);
                isLoading = false;
            }
        };
    }

    private AppOpenAdEventListener getAppOpenAdEventListener() {
        return new AppOpenAdEventListener() {
            @Override
            public void onAdShown() {
                Log.d(TAG, "onAdShown");
            }

            @Override
            public void onAdFailedToShow(@NonNull AdError adError) {
                Log.d(TAG, "onAdFailedToShow: " + adError);
                // The ad is kept, as in AdMobOpenApp: the next show() retries it while fresh.
                isShowing = false;
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "onAdDismissed");
                // Shown once: dropped, and the next one is loaded.
                destroyAppOpenAd();
                isShowing = false;
                load();
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onAdImpression(@Nullable ImpressionData impressionData) {
                Log.d(TAG, "onAdImpression");
            }
        };
    }

    private void destroyAppOpenAd() {
        if (mAppOpenAd != null) {
            // The listener is detached before the reference is dropped, so the discarded ad no
            // longer calls back into this instance.
            mAppOpenAd.setAdEventListener(null);
            mAppOpenAd = null;
        }
    }

    private boolean isAvailable() {
        // Four hours: 4 × 3,600,000 ms.
        return mAppOpenAd != null && (new Date()).getTime() - mLoadTime < 4 * 3600000L;
    }

    private String getAdUnitId() {
        return AdsIDs.YA_OPEN_APP_ID;
    }
}
