/*
 * Registers the low-importance channel used for download notifications; before Android 8.0 (API
 * 26) channels do not exist, so nothing happens there.
 */
package com.quaradex.cleomodmaster.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public class NotificationUtils {

    public static final String TAG = NotificationUtils.class.getSimpleName();
    private static final String CHANNEL_ID = "download_channel";
    private static final String CHANNEL_NAME = "Download Channel";
    private static final String CHANNEL_DESCRIPTION = "Channel for download notifications";

    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW shows notifications without sound. Creating a channel that already
            // exists with the same values changes nothing, so this can run on every start.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(CHANNEL_DESCRIPTION);
            Log.d(TAG, "createNotificationChannel: "+channel.toString());
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

}
