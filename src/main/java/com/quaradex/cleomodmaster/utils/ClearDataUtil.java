/*
 * Wipes the app's external data directory and, if a game folder URI was saved, clears that folder
 * through its document tree. Each job runs on its own background task.
 */
package com.quaradex.cleomodmaster.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.managers.TaskManager;

import java.io.File;

public class ClearDataUtil {
    public static void clear(Context context) {
        TaskManager.executeAsync(() -> {
            try {
                // Strips "/files" from the external files path to reach its parent, so
                // /storage/emulated/0/Android/data/pkg/files becomes
                // /storage/emulated/0/Android/data/pkg.
                String path = String.valueOf(context.getExternalFilesDir(null)).replace("/files", "");
                FileUtil.deleteDirectory(new File(path));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        TaskManager.executeAsync(() -> {
            try {
                String uriString = SharedPreferenceUtil.getGameFolderUri();
                if (!uriString.isEmpty()) {
                    FileUtil.deleteAllFilesInFolder(context, Uri.parse(uriString));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The toast appears right away, while both tasks may still be running.
        Toast.makeText(context, R.string.complete, Toast.LENGTH_SHORT).show();
    }
}
