/*
 * Downloads one URL to a file on a worker thread and reports start, progress and completion to a
 * listener on the main thread. A static map keyed by notification id holds the tasks in flight.
 * execute adds an entry, and the main-thread completion handler or the notification's cancel
 * receiver removes it, so one id runs one download at a time. Cancelling only raises a flag that
 * the read loop checks after each chunk. While the app is flagged as backgrounded, progress also
 * goes to an ongoing notification whose cancel button broadcasts to the nested receiver.
 */
package com.quaradex.cleomodmaster.download;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.quaradex.cleomodmaster.App;
import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.utils.FileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadAsyncTask {

    public static final String TAG = DownloadAsyncTask.class.getSimpleName();
    /**
     * Progress posts and notifications are spaced more than this many milliseconds apart, so a
     * fast connection does not flood the main thread.
     */
    public static final int MIN_UPDATE_INTERVAL = 200;
    private WeakReference<Context> mContextWeakReference;
    private DownloadInterface mDownloadInterface;
    private String mUrl;
    private String mSavePath;
    private String mFileTitle;
    /**
     * Stays PENDING until execute and is RUNNING while the worker runs. It becomes FINISHED only
     * when the completion runnable runs on the main thread.
     */
    private TaskStatus taskStatus = TaskStatus.PENDING;
    private boolean isCancelled = false;
    /**
     * Serves as the map key, the notification id and the PendingIntent request code; -1 means
     * there is no notification for onAppForeground to clear.
     */
    private int mNotificationId = -1;
    private boolean onAppBackground = false;
    private InputStream mInputStream;
    private OutputStream mOutputStream;
    private File mFile;
    private long mFileLength;
    private HttpURLConnection mHttpURLConnection;
    /**
     * Shared by all tasks and touched from the main thread and the receiver; an id is present from
     * execute until completion or a notification cancel.
     */
    private static Map<Integer, DownloadAsyncTask> downloadTasks = new HashMap<>();


    public DownloadAsyncTask(Context context, int notificationId, String url, String savePath,
                             String title, DownloadInterface downloadInterface) {
        this.mContextWeakReference = new WeakReference<>(context);
        this.mUrl = url;
        this.mSavePath = savePath;
        this.mFileTitle = title;
        this.mNotificationId = notificationId;
        this.mDownloadInterface = downloadInterface;
    }

    public void execute() {
        // A repeat call for an id still in the map, or for this task while RUNNING, only shows a
        // wait toast. A finished task can run again once its entry is gone.
        if (!downloadTasks.containsKey(mNotificationId) && getStatus() != TaskStatus.RUNNING) {
            downloadTasks.put(mNotificationId, this);
            // onStart is queued to the main thread, so it runs after execute has returned.
            postStartEvent();
            taskStatus = TaskStatus.RUNNING;

            // A new executor per download keeps network and file work off the main thread. It is
            // shut down at once, so its thread ends with the download.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    performDownload();
                }
            });
            executor.shutdown();
        } else {
            Toast.makeText(App.getContext(), R.string.wait, Toast.LENGTH_SHORT).show();
        }

    }

    private void performDownload() {
        Log.d(TAG, "performDownload");
        long total = 0;
        try {
            URL url = new URL(mUrl);
            Log.d(TAG, "performDownload: URL " + url);
            mHttpURLConnection = (HttpURLConnection) url.openConnection();
            mHttpURLConnection.setRequestMethod("GET");
            mHttpURLConnection.setConnectTimeout(10 * 1000);
            mHttpURLConnection.setReadTimeout(30 * 1000);
            mHttpURLConnection.setInstanceFollowRedirects(true);
            mHttpURLConnection.setUseCaches(true);
            mHttpURLConnection.setDoInput(true);
            mHttpURLConnection.connect();
            // An HTTP error status ends as a failed completion before any file is created, and the
            // finally block still closes the connection.
            if (mHttpURLConnection.getResponseCode() >= 400) {
                postCompleteEvent(new DownloadCompleteEvent(null, false));
                return;
            }

            // getContentLength gives -1 when the length is unknown or beyond int range. In that
            // case the progress below comes out negative, never beats lastPercent, and no updates
            // are posted.
            long filelen = mHttpURLConnection.getContentLength();
            mFileLength = filelen;
            Log.d(TAG, "performDownload: File Length " + filelen);
            mInputStream = new BufferedInputStream(mHttpURLConnection.getInputStream());
            String filename = FileUtil.getFileName(url.getPath());
            Log.d(TAG, "performDownload: File Name " + filename);
            File mDir = new File(mSavePath);
            Log.d(TAG, "performDownload: mDir " + mDir);
            if (!mDir.exists()) {
                mDir.mkdirs();
            }
            mFile = new File(mDir, filename);
            Log.d(TAG, "performDownload: mFile " + mFile);
            // FileOutputStream truncates any existing file of the same name in the save folder.
            mOutputStream = new FileOutputStream(mFile);
            byte[] data = new byte[1024];
            int count;
            long lastUpdateUI = System.currentTimeMillis();
            int lastPercent = 0;
            while ((count = mInputStream.read(data)) != -1) {
                total += count;
                // The flag is checked after the read but before the write, so the chunk just read
                // is dropped. The partial file stays on disk and the listener gets a failed
                // result.
                if (isCancelled) {
                    Log.d(TAG, "performDownload: isCancelled()");
                    postCompleteEvent(new DownloadCompleteEvent(null, false));
                    return;
                }
                if (filelen != 0 && total != 0) {
                    // For a 2,000,000-byte file after 500,000 bytes, 500,000 * 100 / 2,000,000 =
                    // 25; long arithmetic keeps total * 100 from overflowing int.
                    int progress = (int) (total * 100 / filelen);
                    //Don't post onUpdate on each iteration
                    if (progress > lastPercent) {
                        long now = System.currentTimeMillis();
                        if (now - lastUpdateUI > MIN_UPDATE_INTERVAL) {
                            lastUpdateUI = now;
                            // The notification is built on this worker thread, and only after
                            // onAppBackground has been called with no onAppForeground since.
                            if (onAppBackground) {
                                createNotification(progress);
                            }
                            postUpdateEvent(new DownloadUpdateEvent(filelen, total, progress));
                            lastPercent = progress;
                        }
                    }
                }

                mOutputStream.write(data, 0, count);
            }

            Log.d(TAG, "performDownload: Download Complete");
            Log.d(TAG, "performDownload: File Length " + mFile.length());
            // Registers the finished file with the media scanner so other apps can see it; this is
            // skipped if the context has been collected.
            if (mFile != null && mContextWeakReference.get() != null) {
                MediaScannerConnection.scanFile(mContextWeakReference.get(), new String[]{mFile.toString()}, null, null);
                Log.d(TAG, "performDownload: Scan File");
            }
            postCompleteEvent(new DownloadCompleteEvent(mFile, true));
        } catch (Exception e) {
            e.printStackTrace();
            // A network or file error ends with a failed completion, which frees the id.
            postCompleteEvent(new DownloadCompleteEvent(null, false));
        } finally {
            // Runs after every return above too, so the streams and the connection close on
            // success, failure and cancel alike.
            onCleanResource();
        }
    }

    /**
     * Each post helper does nothing when no listener was given. For postCompleteEvent that also
     * means the status never reaches FINISHED and the id stays in the map.
     */
    private void postStartEvent() {
        if (mDownloadInterface != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mDownloadInterface.onStart();
                }
            });
        }
    }

    private void postUpdateEvent(DownloadUpdateEvent event) {
        if (mDownloadInterface != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mDownloadInterface.onUpdate(event);
                }
            });
        }
    }

    /**
     * The runnable runs on the main thread in this order: the status is set first so onComplete
     * already sees FINISHED, then the listener is called, then the map entry and the notification
     * are cleared.
     */
    private void postCompleteEvent(DownloadCompleteEvent event) {
        if (mDownloadInterface != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    taskStatus = TaskStatus.FINISHED;
                    mDownloadInterface.onComplete(event);

                    // The entry is removed even when the context is gone.
                    downloadTasks.remove(mNotificationId);
                    Context context = mContextWeakReference.get();
                    if (context != null) {
                        NotificationManagerCompat.from(context).cancel(mNotificationId);
                    }
                }
            });
        }
    }

    private void onCleanResource() {
        // Each close sits in its own try so one failure does not skip the rest, and the output is
        // flushed before it is closed.
        try {
            if (mInputStream != null) {
                mInputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (mOutputStream != null) {
                mOutputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (mOutputStream != null) {
                mOutputStream.close();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            if (mHttpURLConnection != null) {
                mHttpURLConnection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns quietly if the context is gone. The sizes stay blank until the file has bytes, and
     * the downloaded size is read from the file on disk, so it leaves out the chunk just read.
     */
    private void createNotification(int progress) {
        Context context = mContextWeakReference.get();
        if (context == null) return;

        String downloaded = "", total = "";
        if (mFile.length() > 0) {
            downloaded = Formatter.formatShortFileSize(mContextWeakReference.get(), mFile.length());
            total = Formatter.formatShortFileSize(mContextWeakReference.get(), mFileLength);
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        Notification notification = new NotificationCompat.Builder(context, "download_channel")
                .setSmallIcon(R.drawable.ic_arrow_right_black)
                .setContentTitle(mFileTitle)
                .setProgress(100, progress, false)
                .setContentText(downloaded + " " + context.getString(R.string.of) + " " + total)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .addAction(R.drawable.ic_arrow_right_white, context.getString(R.string.cancel), createCancelPendingIntent())
                .build();
        // Without the notification permission the notification is built but not shown.
        if (ContextCompat.checkSelfPermission(App.getContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            notificationManager.notify(mNotificationId, notification);
        }
    }

    /**
     * Using the notification id as request code gives each download its own PendingIntent, and
     * FLAG_UPDATE_CURRENT refreshes the extras of a matching one. From Android 12 a mutability
     * flag is required, which is why FLAG_IMMUTABLE is added there.
     */
    private PendingIntent createCancelPendingIntent() {
        Intent cancelIntent = new Intent(mContextWeakReference.get(), CancelDownloadReceiver.class);
        cancelIntent.setAction("CANCEL_DOWNLOAD");
        cancelIntent.putExtra("notificationId", mNotificationId);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(
                mContextWeakReference.get(),
                mNotificationId,
                cancelIntent,
                flags
        );
    }

    /**
     * Handles the notification's cancel action, and a missing id reads as -1 and is ignored. The
     * map entry is removed at once, freeing the id before the worker has seen the flag, and the
     * notification is dismissed even when no task was found.
     */
    public static class CancelDownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int notificationId = intent.getIntExtra("notificationId", -1);
            if (notificationId != -1) {
                DownloadAsyncTask downloadTask = getDownloadTask(notificationId);
                if (downloadTask != null) {
                    downloadTask.cancel();
                    downloadTasks.remove(notificationId);
                }
                NotificationManagerCompat.from(context).cancel(notificationId);
            }
        }

        private DownloadAsyncTask getDownloadTask(int notificationId) {
            return downloadTasks.get(notificationId);
        }
    }

    /**
     * Stops further notification posts and removes any notification already shown for this id.
     */
    public void onAppForeground() {
        onAppBackground = false;
        Context context = mContextWeakReference.get();
        if (mNotificationId != -1 && context != null) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            notificationManager.cancel(mNotificationId);

        }
    }

    /**
     * Only sets the flag. The worker stops after its current read, which can block for up to the
     * 30-second read timeout.
     */
    public void cancel() {
        isCancelled = true;
    }

    public TaskStatus getStatus() {
        return taskStatus;
    }

    public void onAppBackground() {
        this.onAppBackground = true;
    }

    /**
     * Delivered to onComplete. After an HTTP error, an exception or a cancel, file is null and
     * result is false; on success file is the saved file.
     */
    public class DownloadCompleteEvent {
        public File file;
        public boolean result;

        public DownloadCompleteEvent(File file, boolean result) {
            this.file = file;
            this.result = result;
        }

    }

    /**
     * progress is a whole percent of downloadedLength over totalLength, and it is posted only when
     * it has risen.
     */
    public class DownloadUpdateEvent {
        public long totalLength;
        public long downloadedLength;
        public int progress;

        public DownloadUpdateEvent(long totalLength, long downloadedLength, int progress) {
            this.totalLength = totalLength;
            this.downloadedLength = downloadedLength;
            this.progress = progress;
        }
    }

    /**
     * All three callbacks are invoked on the main thread through a Handler on the main looper.
     */
    public interface DownloadInterface {
        void onStart();

        void onUpdate(DownloadUpdateEvent event);

        void onComplete(DownloadCompleteEvent event);
    }

    public enum TaskStatus {
        PENDING, RUNNING, FINISHED
    }

}
