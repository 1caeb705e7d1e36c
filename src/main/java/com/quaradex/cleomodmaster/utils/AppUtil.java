/*
 * Launches other apps through one private startActivity helper. The helper adds a new-task flag
 * for non-activity contexts and turns a missing handler into a toast. onOpenApp first resolves the
 * package's launch intent; openUrl wraps the URL in a view intent.
 */
package com.quaradex.cleomodmaster.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.quaradex.cleomodmaster.R;

/**
 * Starts other apps: an installed package by its launch intent, or a URL in a browser.
 */
public class AppUtil {

    private static final String TAG = AppUtil.class.getSimpleName();

    public static void onOpenApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A null launch intent means the package is not installed or has no launcher entry. The
        // same no-app toast as for a missing handler is shown.
        if (intent == null) {
            Log.d(TAG, "onOpenApp: not installed: " + packageName);
            Toast.makeText(context, R.string.toast_no_app, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(context, intent);
    }

    public static void openUrl(Context context, String url) {
        Log.d(TAG, "openUrl: " + url);
        // The string is parsed as given, with no check on its scheme.
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * A context that is not an Activity needs a new task. With nothing to handle the intent the
     * no-app toast is shown.
     */
    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "startActivity: " + e);
            Toast.makeText(context, R.string.toast_no_app, Toast.LENGTH_SHORT).show();
        }
    }
}
