/*
 * Runs work off the main thread and posts follow-ups to the main looper. The plain executeAsync
 * starts a new thread on each call. The callback overload queues work on one shared background
 * thread, so those tasks run one at a time in order.
 */
package com.quaradex.cleomodmaster.managers;

import android.os.Handler;
import android.os.Looper;

import com.quaradex.cleomodmaster.interfaces.Callback;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskManager {

    private static final Executor executor = Executors.newSingleThreadExecutor();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void executeAsync(Runnable runnable) {
        new Thread(runnable).start();
    }

    public static void executeAsync(Runnable runnable, Callback callback) {
        // The callback is posted only after the runnable returns. If the runnable throws, no
        // callback is posted.
        executor.execute(() -> {
            runnable.run();
            handler.post(callback::invoke);
        });
    }

    public static void executeOnMain(Runnable runnable) {
        handler.post(runnable);
    }

}
