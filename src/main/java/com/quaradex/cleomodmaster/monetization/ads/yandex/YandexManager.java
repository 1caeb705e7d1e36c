/*
 * Static entry point for the Yandex Mobile Ads SDK. It initializes the SDK and forwards
 * interstitial and open-app calls to their shared instances. For each banner or native call it
 * creates a fresh object. It also builds the ad requests, each carrying the stored user age.
 */
package com.quaradex.cleomodmaster.monetization.ads.yandex;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

public class YandexManager {

    private static final String TAG = YandexManager.class.getSimpleName();

    public static void initialize(Context context) {
        // Creating a Yandex Mobile Ads SDK initialization listener.
        InitializationListener initializationListener = new InitializationListener() {
            @Override
            public void onInitializationCompleted() {
                // The Yandex Mobile Ads SDK is initialized. Now you can
                // create an ad request.
                Log.d(TAG, "Yandex InitializationCompleted");
            }
        };
        // Initialize the Yandex Mobile Ads SDK.
        MobileAds.initialize(context, initializationListener);
        // getDebugStatus() returns false, so the debug error indicator stays off.
        if (getDebugStatus()) MobileAds.enableDebugErrorIndicator(true);
    }

    public static void loadInterstitial(Activity activity) {
        YandexInterstitial.getInstance().load(activity);
    }

    public static void showInterstitial(Activity activity) {
        YandexInterstitial.getInstance().show(activity);
    }

    public static void loadOpenAppAd() {
        YandexOpenApp.getInstance().load();
    }

    public static void showOpenAppAd(Activity activity) {
        YandexOpenApp.getInstance().show(activity);
    }

    public static void showNative(Activity activity, ViewGroup parent) {
        // Each call creates a new YandexNative that registers with the activity's lifecycle, so
        // its view is removed when the activity is destroyed.
        new YandexNative(activity).addNativeAdvanceView(parent);
    }

    public static void showSlider(Activity activity, ViewGroup parent) {

    }

    public static void showBanner(Activity activity, ViewGroup parent) {
        // Each call creates a new YandexBanner that observes the activity's lifecycle and destroys
        // its view in onDestroy.
        new YandexBanner(activity).show(parent);
    }

    public static void showBanner(Activity activity, ViewGroup parent, YandexBanner.BannerListener bannerListener) {
        // The banner is built here so that the listener can be attached to this same instance
        // below.
        YandexBanner banner = new YandexBanner(activity);
        banner.show(parent);
        // The listener is set after show() has started loading; it hears the load's result.
        banner.setBannerListener(bannerListener);
    }

    public static void showRewardVideo(Activity activity) {

    }

    /**
     * Used for banner loads; interstitial and native requests carry the same age through their
     * request configurations instead.
     */
    public static AdRequest getRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setAge(UserAgeManager.getUserAgeForYandex());
        return builder.build();
    }

    /**
     * The age is read from preferences on every call, so a changed age applies to the next
     * request.
     */
    public static AdRequestConfiguration adRequestConfiguration(String adUnitId) {
        return new AdRequestConfiguration.Builder(adUnitId)
                .setAge(UserAgeManager.getUserAgeForYandex())
                .build();
    }

    private static boolean getDebugStatus() {
        return false;
    }
}
