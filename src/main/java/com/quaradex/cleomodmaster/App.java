/*
 * Holds the process-wide application object and decides when the app-open ad may appear. onCreate
 * stores the instance, creates the notification channel, registers itself for activity lifecycle
 * callbacks and starts the ad network chosen by device language. onActivityStarted and
 * onActivityStopped keep a set of started activities. The first start after that set emptied goes
 * to onAppForeground, unless it follows a configuration-change stop. There the very first
 * foreground event only loads, and later ones show an app-open ad unless one of the two static
 * busy flags, set from other screens, blocks it.
 */
package com.quaradex.cleomodmaster;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaradex.cleomodmaster.monetization.ads.AdMobManager;
import com.quaradex.cleomodmaster.monetization.ads.yandex.YandexManager;
import com.quaradex.cleomodmaster.utils.NotificationUtils;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The application: keeps the instance, creates the download notification channel and runs the
 * ads. Yandex serves a Russian device language, AdMob every other. The app-open ad is shown each
 * time the app comes back to the foreground, unless a permission flow or an interstitial has
 * marked the screen busy.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = App.class.getSimpleName();

    public enum AdsStatus {
        NONADS, ADS
    }

    /**
     * Assigned in onCreate, so getInstance and getContext return null until the application object
     * has been created.
     */
    private static App instance;

    /** Nothing in the program turns ads off, so the status stays ADS. */
    private static final AdsStatus mStatus = AdsStatus.ADS;

    /** Set while the folder picker or a file chooser is open; cleared by the next return. */
    private static boolean isScreenAlreadyBusyByPermission = false;
    /** Set while an interstitial covers the screen; its callbacks clear it. */
    private static boolean isScreenAlreadyBusyByInter = false;

    /** Activities between onStart and onStop; a set, so a repeated start call counts once. */
    private final Set<Activity> mStartedActivities = new HashSet<>();
    /**
     * Set when the last started activity stops because it is being recreated. The next start is
     * then not taken as a return from the background. Every start clears it.
     */
    private boolean mChangingConfigurations = false;
    /**
     * True until the first foreground event, which only loads and returns, so no app-open ad
     * appears right at launch.
     */
    private boolean mFirstStart = true;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static AdsStatus getStatus() {
        return mStatus;
    }

    /**
     * True when the device language is Russian.
     */
    public static boolean getLocaleru() {
        // Before onCreate the instance is null, so the JVM default locale stands in for the
        // resources' configuration.
        Locale locale = instance != null
                ? instance.getResources().getConfiguration().locale
                : Locale.getDefault();
        // Only the language is compared, so any region counts: ru_RU and ru_UA both give true.
        return locale != null && "ru".equals(locale.getLanguage());
    }

    public static void setScreenAlreadyBusyByPermission(boolean busy) {
        Log.d(TAG, "setScreenAlreadyBusyByPermission: " + busy);
        isScreenAlreadyBusyByPermission = busy;
    }

    public static void setScreenAlreadyBusyByInter(boolean busy) {
        Log.d(TAG, "setScreenAlreadyBusyByInter: " + busy);
        isScreenAlreadyBusyByInter = busy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // DownloadAsyncTask posts its notifications on "download_channel".
        NotificationUtils.createNotificationChannel(this);

        registerActivityLifecycleCallbacks(this);

        if (getStatus() != AdsStatus.NONADS) {
            if (getLocaleru()) {
                YandexManager.initialize(this);
                // The Yandex interstitial needs an activity: it is loaded at the first start.
                YandexManager.loadOpenAppAd();
            } else {
                AdMobManager.initialize(this);
                AdMobManager.setRequestConfiguration();
                AdMobManager.loadInterstitial();
                AdMobManager.loadOpenAppAd();
            }
        }
    }

    /**
     * Called when the first activity starts after all were stopped (a rotation does not count).
     */
    private void onAppForeground(Activity activity) {
        Log.d(TAG, "onAppForeground");
        if (getStatus() == AdsStatus.NONADS) return;

        if (mFirstStart) {
            mFirstStart = false;
            if (getLocaleru()) YandexManager.loadInterstitial(activity);
            return;
        }

        // The user comes back from the folder picker or file chooser: no ad this time.
        if (isScreenAlreadyBusyByPermission) {
            Log.d(TAG, "busy by permission, skip open-app ad");
            isScreenAlreadyBusyByPermission = false;
            return;
        }
        // An interstitial is on screen; its own callbacks clear the flag.
        if (isScreenAlreadyBusyByInter) {
            Log.d(TAG, "busy by interstitial, skip open-app ad");
            return;
        }

        if (getLocaleru()) {
            YandexManager.showOpenAppAd(activity);
        } else {
            AdMobManager.showOpenAppAd(activity);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Read before the add. Only a start that takes the set from empty to one member can be a
        // return from the background. Example: with A started, starting B gives wasBackground
        // false, so no ad.
        boolean wasBackground = mStartedActivities.isEmpty();
        if (mStartedActivities.add(activity) && wasBackground && !mChangingConfigurations) {
            onAppForeground(activity);
        }
        // Cleared on every start, so the flag covers only the one start right after the stop that
        // set it.
        mChangingConfigurations = false;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Only the stop that empties the set records the flag. A rotation stops and restarts the
        // single activity, and the recorded true then suppresses the foreground call.
        if (mStartedActivities.remove(activity) && mStartedActivities.isEmpty()) {
            mChangingConfigurations = activity.isChangingConfigurations();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Removed on destroy too, so an activity destroyed without onStop cannot keep the set
        // non-empty and block later foreground events.
        mStartedActivities.remove(activity);
    }
}
