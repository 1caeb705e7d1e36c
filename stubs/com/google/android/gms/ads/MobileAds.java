// Stand-in for the Google Mobile Ads SDK, which cannot be had here (no registry serves it):
// requests are built for real, every load reports "no fill" (code 3) on the main Looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    /** Ad loads that reached this stand-in (every load call of any AdMob format). */
    public static int requests;
    public static boolean initialized;

    private static RequestConfiguration sRequestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        if (listener != null) {
            // Empty status with no adapter entries, whereas the SDK's status maps each adapter to
            // its state.
            InitializationStatus status = new InitializationStatus() {
            };
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
        }
    }

    public static RequestConfiguration getRequestConfiguration() {
        return sRequestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        sRequestConfiguration = requestConfiguration;
    }

    /** Counts one load and reports no fill to it on the main Looper. */
    public static void noFill(AdLoadCallback<?> callback) {
        requests++;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }
}
