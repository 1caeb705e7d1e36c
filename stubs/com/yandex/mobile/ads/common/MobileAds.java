// Stand-in for the Yandex Mobile Ads SDK, which cannot be had here (no registry serves it):
// initialize reports completion, requests are built for real, every load reports "no fill"
// through its listener on the main Looper.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    /** Ad loads that reached this stand-in (every load call of any Yandex format). */
    public static int requests;
    /**
     * These are public fields not in the SDK; enableDebugErrorIndicator only records its flag here
     * and shows no on-screen indicator.
     */
    public static boolean initialized;
    public static boolean debugErrorIndicator;

    private MobileAds() {
    }

    public static void initialize(Context context, InitializationListener listener) {
        initialized = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitializationCompleted);
        }
    }

    public static void enableDebugErrorIndicator(boolean enabled) {
        debugErrorIndicator = enabled;
    }

    /** Counts one load and runs its failure report on the main Looper. */
    public static void noFill(Runnable report) {
        requests++;
        new Handler(Looper.getMainLooper()).post(report);
    }
}
