/*
 * Builds intents that leave the app: a share sheet with the store link, this app's store page, or
 * an e-mail draft to support. Each method adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity, because starting an activity from any other context needs a new task. rateApp and
 * sendMail catch the case where no app can handle the intent.
 */
package com.quaradex.cleomodmaster.managers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.utils.AppUtil;

/**
 * Share the app's store link, open its store page, write to support.
 */
public class SocialManager {

    private static final String TAG = SocialManager.class.getSimpleName();

    /**
     * Both prefixes get the running package name appended. The web form is the one shared and the
     * fallback in rateApp.
     */
    private static final String STORE_WEB_URL = "https://play.google.com/store/apps/details?id=";
    private static final String STORE_MARKET_URL = "market://details?id=";

    public static void shareApp(Context context) {
        Log.d(TAG, "shareApp");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, STORE_WEB_URL + context.getPackageName());
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share));
        // The flag goes on the chooser, because the chooser is the intent actually started.
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Opens the store app at this app's page; without a store app the web page opens instead.
     */
    public static void rateApp(Context context) {
        Log.d(TAG, "rateApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_MARKET_URL + context.getPackageName()));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "rateApp: no store app");
            // AppUtil.openUrl handles a missing browser itself with a toast, so this fallback
            // never throws ActivityNotFoundException.
            AppUtil.openUrl(context, STORE_WEB_URL + context.getPackageName());
        }
    }

    public static void sendMail(Context context) {
        Log.d(TAG, "sendMail");
        // ACTION_SENDTO with a mailto Uri limits the handlers to e-mail apps; the subject is the
        // app name.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.support_mail)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "sendMail: no e-mail client");
            Toast.makeText(context, R.string.not_email_client, Toast.LENGTH_SHORT).show();
        }
    }
}
