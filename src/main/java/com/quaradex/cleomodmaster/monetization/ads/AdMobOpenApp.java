/*
 * Caches one AdMob app-open ad in a lazily created singleton and shows it while it is still fresh.
 * A loaded ad counts as available for four hours after its load time. show requires an available
 * ad and none already showing; it attaches the full-screen callback and raises the static
 * isShowing flag. Dismissal clears the ad and loads the next one, while a failed show only lowers
 * the flag.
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
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AdMobOpenApp {
    private static final String TAG = AdMobOpenApp.class.getSimpleName();

    private static AdMobOpenApp instance;

    private AppOpenAd mAppOpenAd = null;
    private Activity mCurrentActivity;
    private static long mLoadTime;
    public static boolean isShowing;

    public static AdMobOpenApp getInstance() {
        if (instance == null) {
            instance = new AdMobOpenApp();
        }

        return instance;
    }

    public void load() {
        // There is no in-progress flag: each call made while no fresh ad is held sends a new
        // request, and the ad from whichever callback arrives last is kept.
        if (isAvailable()) {
            return;
        }

        AppOpenAd.load(App.getInstance(), getAdUnitId(), AdMobManager.getRequest(), getAppOpenAdLoadCallback());
    }

    public void show(Activity activity) {
        Log.d(TAG, "show");

        if (isAvailable() && !isShowing()) {
            mAppOpenAd.setFullScreenContentCallback(getFullScreenContentCallback());
            mAppOpenAd.show(activity);

            // Raised right after show, so a second show call falls into the else branch.
            isShowing = true;
        } else {
            // Also reached when the ad is stale or already showing; in the latter case load
            // returns at once while the ad is still fresh.
            Log.d(TAG, "OpenApp is null");
            load();
        }
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "onAdDismissedFullScreenContent");

                // The shown ad is dropped before load, so isAvailable is false and a new request
                // goes out.
                mAppOpenAd = null;
                isShowing = false;

                load();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.d(TAG, "onAdFailedToShowFullScreenContent: " + adError.getCode());

                // The ad is kept, so a later show retries the same ad while it is still fresh.
                isShowing = false;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "onAdShowedFullScreenContent");
            }
        };
    }

    public AppOpenAd.AppOpenAdLoadCallback getAppOpenAdLoadCallback() {
        return new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                Log.d(TAG, "onAdLoaded");

                mAppOpenAd = appOpenAd;
                // Timestamp read by isAvailable; kept in a static field.
                mLoadTime = (new Date()).getTime();
            }

            // Failure is only logged; no retry is scheduled, and any earlier ad stays in place.
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.toString());
            }
        };
    }

    public boolean isAvailable() {
        // Example: an ad loaded 3 h 59 min ago gives 14,340,000 ms, which is under 4 × 3,600,000 =
        // 14,400,000, so it is available; at exactly four hours it is not.
        return mAppOpenAd != null && isLoadTimeLessThan(4);
    }

    private boolean isLoadTimeLessThan(long numHours) {
        long dateDifference = (new Date()).getTime() - mLoadTime;
        long numMilliSecondsPerHour = 3600000;

        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public static boolean isShowing() {
        return isShowing;
    }

    private String getAdUnitId() {
        return AdsIDs.OPEN_APP_ID;
    }
}
