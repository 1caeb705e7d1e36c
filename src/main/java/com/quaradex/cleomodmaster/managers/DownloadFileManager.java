package com.quaradex.cleomodmaster.managers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

public class DownloadFileManager {


    /**
     * Always true, so the hidden-notification branch below never runs.
     */
    public final static boolean ENABLE_NOTIFICATION = true;

    /**
     * This method demands the system for the specified file and notifies the user with a notification tray
     *
     * @param context           : Context
     * @param url               : Url for the file to be downloaded
     * @param filename          : Explicitly the name after the file is downloaded
     * @param title             : Notification title
     * @param downloadInterface : Runs when a download complete broadcast is received
     */
    public static void requestFile(Context context, String url, String filename, String title, final DownloadInterface downloadInterface) {

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);


        Uri downloadUri = Uri.parse(url);

        // The Request constructor rejects a URL whose scheme is not http or https with
        // IllegalArgumentException.
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);

        //Restrict the types of networks over which this download may proceed.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        //Set whether this download may proceed over a roaming connection.
        request.setAllowedOverRoaming(false);
        //Set the title of this download, to be displayed in notifications (if enabled).
        if (ENABLE_NOTIFICATION) {
            request.setTitle(title);
        }
        //Set a description of this download, to be displayed in notifications (if enabled)
        request.setDescription("Something useful. No, really.");

        //Set the local destination for the downloaded file to a path within the public Downloads directory
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

        //Set whether this download should be scanned by the Media Scanner
        //Then it can appear in Gallery apps and suchlike
        request.allowScanningByMediaScanner();

        //Set visibility for the download's notification
        if (ENABLE_NOTIFICATION) {
            // Shows the notification while downloading and keeps it after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        } else {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        }

        //Enqueue a new download
        long downloadId = downloadManager.enqueue(request);

        // Each call registers one receiver, which unregisters itself once its own download is
        // complete.
        context.registerReceiver(getCompleteReceiver(downloadId, downloadInterface), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    private static BroadcastReceiver getCompleteReceiver(final long downloadId, final DownloadInterface downloadInterface) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Other downloads, this app's or other apps', are ignored by their id.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return;
                context.unregisterReceiver(this);
                downloadInterface.onComplete();
            }
        };

    }


    /**
     * onComplete is called on the main thread, where broadcast receivers run by default.
     */
    public interface DownloadInterface {
        void onComplete();
    }
}
