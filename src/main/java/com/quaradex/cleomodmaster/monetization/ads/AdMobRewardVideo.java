/*
 * Loads a rewarded video through the Google Mobile Ads rewarded API and shows it as soon as it
 * arrives, reporting progress to one optional listener. A single shared instance holds both the
 * current ad and the listener, so every caller works on the same state. load() starts the request.
 * The load callback stores the ad, attaches the full-screen callback and calls show(). The reward
 * callback fires onRewarded, and a dismissal or a failed load clears the stored ad.
 */
package com.quaradex.cleomodmaster.monetization.ads;

import android.app.Activity;
import android.util.Log;

import com.quaradex.cleomodmaster.App;
import com.quaradex.cleomodmaster.monetization.AdsIDs;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdMobRewardVideo {

    private static final String TAG = AdMobRewardVideo.class.getSimpleName();

    /**
     * Created on the first getInstance() call and kept in this static field afterwards.
     */
    private static AdMobRewardVideo instance;

    /**
     * Set in onAdLoaded and cleared on dismissal or load failure; while it is null, show() only
     * logs.
     */
    private RewardedAd mRewardedAd;

    /**
     * Optional; every callback checks it for null before use, and setListener replaces any earlier
     * listener.
     */
    private RewardVideoListener mRewardVideoListener;

    public static AdMobRewardVideo getInstance() {
        if (instance == null) instance = new AdMobRewardVideo();
        return instance;
    }

    private AdMobRewardVideo() {
    }

    public void load(Activity activity) {
        Log.d(TAG, "load");
        // The request uses the application context; the activity is captured only for the later
        // show() call and the full-screen callback.
        RewardedAd.load(App.getContext(), getAdUnitId(), AdMobManager.getRequest(), getRewardedAdLoadCallback(activity));
        // onLoad fires right after the request is issued, before any result arrives, so it marks
        // the start of loading rather than its end.
        if (mRewardVideoListener != null) mRewardVideoListener.onLoad();
    }

    public void show(Activity activity) {
        Log.d(TAG, "show");
        if (mRewardedAd != null) {
            // The reward lambda reads the listener field when the reward arrives, so a listener
            // set after show() still hears it.
            mRewardedAd.show(activity, getOnUserEarnedRewardListener());
        } else {
            Log.d(TAG, "Rewarded is null");
        }
    }

    private OnUserEarnedRewardListener getOnUserEarnedRewardListener() {
        return rewardItem -> {
            Log.d(TAG, "onUserEarnedReward");
            int rewardAmount = rewardItem.getAmount();
            String rewardType = rewardItem.getType();
            // onRewarded carries no amount or type; the listener learns only that a reward was
            // earned.
            if (mRewardVideoListener != null) mRewardVideoListener.onRewarded();
        };
    }

    public RewardedAdLoadCallback getRewardedAdLoadCallback(Activity activity) {
        return new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                // Ad successfully loaded; show it right away.
                Log.d(TAG, "onAdLoaded");
                // Stored before show(activity) below, because show() returns without showing
                // anything while this field is null.
                mRewardedAd = rewardedAd;
                mRewardedAd.setFullScreenContentCallback(getFullScreenContentCallback(activity));
                if (mRewardVideoListener != null) mRewardVideoListener.onLoaded();
                show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Ad failed to load.
                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getCode());
                if (mRewardVideoListener != null) mRewardVideoListener.onFailed();
                // With the field cleared, a later show() only logs instead of showing an old ad.
                mRewardedAd = null;
            }
        };
    }

    public FullScreenContentCallback getFullScreenContentCallback(Activity activity) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "onAdShowedFullScreenContent");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Ad failed to display.
                Log.d(TAG, "onAdFailedToShowFullScreenContent: " + adError.getCode());
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Ad dismissed; drop the reference so it isn't shown a second time.
                Log.d(TAG, "onAdDismissedFullScreenContent");
                mRewardedAd = null;
            }
        };
    }

    private String getAdUnitId() {
        // The ad unit id comes from the shared AdsIDs constants.
        return AdsIDs.ADS_ID;
    }

    public void setListener(RewardVideoListener listener) {
        mRewardVideoListener = listener;
    }

    /**
     * On success the calls come in the order onLoad, onLoaded, then onRewarded once the user earns
     * the reward; on failure the order is onLoad, then onFailed.
     */
    public interface RewardVideoListener {
        void onLoad();

        void onLoaded();

        void onRewarded();

        void onFailed();
    }
}
