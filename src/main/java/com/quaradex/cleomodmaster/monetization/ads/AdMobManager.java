/*
 * Static entry point for the AdMob code: it starts the SDK, applies the request configuration
 * taken from COPPAManager and builds the AdRequest every ad class uses. It forwards load and show
 * calls to the singleton interstitial, open-app and reward classes, or to fresh banner and native
 * instances.
 */
package com.quaradex.cleomodmaster.monetization.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.quaradex.cleomodmaster.monetization.consent.CCPAManager;
import com.quaradex.cleomodmaster.monetization.consent.COPPAManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.List;

public class AdMobManager {
    private static final String TAG = AdMobManager.class.getSimpleName();

    public static void initialize(Context context) {
        MobileAds.initialize(context, status -> Log.d(TAG, "AdMob Initialized"));
    }

    public static void setRequestConfiguration() {
        Log.d(TAG, "setRequestConfiguration");

        // The SDK serves test ads to devices with these IDs.
        List<String> testDeviceIds = Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB", "89A17C8A1EC43A83F27AE895C7A359C4");

        // Starts from the current configuration, so settings not changed here are kept.
        RequestConfiguration configuration = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setMaxAdContentRating(COPPAManager.getMaxAdContentRating())
                .setTestDeviceIds(testDeviceIds)
                .setTagForChildDirectedTreatment(COPPAManager.isChildDirectedTreatment())
                .setTagForUnderAgeOfConsent(COPPAManager.getTagForUnderAgeOfConsent())
                .build();

        MobileAds.setRequestConfiguration(configuration);
    }

    public static void loadInterstitial() {
        AdMobInterstitial.getInstance().load();
    }

    public static void showInterstitial(Activity activity) {
        AdMobInterstitial.getInstance().show(activity);
    }

    /**
     * Creates a new AdMobNative on each call, and each one registers its own lifecycle observer on
     * the activity.
     */
    public static void showNative(Activity activity, ViewGroup viewGroup) {
        new AdMobNative(activity).addNativeAdvanceView(viewGroup);
    }

    public static void loadOpenAppAd() {
        AdMobOpenApp.getInstance().load();
    }

    public static void showOpenAppAd(Activity activity) {
        AdMobOpenApp.getInstance().show(activity);
    }

    public static void showBanner(Activity activity, ViewGroup viewGroup) {
        new AdMobBanner(activity).show(viewGroup);
    }

    /**
     * The listener is set after show has already started the request.
     */
    public static void showBanner(Activity activity, ViewGroup viewGroup, AdMobBanner.BannerListener bannerListener) {
        AdMobBanner adMobBanner = new AdMobBanner(activity);
        adMobBanner.show(viewGroup);
        adMobBanner.setBannerListener(bannerListener);
    }

    /**
     * Delegates to load with the activity on the reward singleton; no separate show call is made
     * here.
     */
    public static void showRewardVideo(Activity activity) {
        AdMobRewardVideo.getInstance().load(activity);
    }

    /**
     * Builds a new request on each call; the AdMob adapter extras carry rdp set to "1" only when
     * CCPAManager reports restricted data processing, and otherwise an empty bundle is attached.
     */
    public static AdRequest getRequest() {
        Bundle extras = new Bundle();
        if (CCPAManager.isRestrictedDataProcessing()) {
            extras.putString("rdp", "1");
        }

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);

        return builder.build();
    }
}
