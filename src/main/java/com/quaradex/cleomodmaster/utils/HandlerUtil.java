/*
 * Runs runnables on the main thread, at once or after a delay in milliseconds, through a new
 * Handler bound to the main Looper on each call.
 */
package com.quaradex.cleomodmaster.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {

    public static void postDelayed(Runnable runnable, long duration) {

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(runnable, duration);
    }

    public static void post(Runnable runnable) {

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }
}
