/*
 * Passes the given context and URL straight to AppUtil.openUrl, adding no behaviour of its own.
 */
package com.quaradex.cleomodmaster.utils;

import android.content.Context;

/**
 * Opens a URL in a browser (same as AppUtil.openUrl).
 */
public class IntentUtil {

    private static final String TAG = IntentUtil.class.getSimpleName();

    public static void openUrl(Context context, String url) {
        AppUtil.openUrl(context, url);
    }
}
