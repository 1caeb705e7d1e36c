/*
 * Asks the user to confirm stopping a download. OK raises the task's cancel flag and then calls
 * the listener, while Cancel or back only dismisses the dialog.
 */
package com.quaradex.cleomodmaster.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.download.DownloadAsyncTask;
import com.quaradex.cleomodmaster.interfaces.InterfaceListener;

public class DownloadCancelDialog {

    public static void show(Context context, InterfaceListener listener, DownloadAsyncTask downloadAsyncTask) {
        DialogInterface.OnClickListener onOkClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // cancel only sets a flag, so the worker may still be writing when the
                    // listener runs; the listener also runs if cancel throws.
                    downloadAsyncTask.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onCallback();
            }
        };

        // The custom builder is used so the title and message get the app font.
        new CustomAlertDialogBuilder(context, R.style.AlertDialogCustom)
                .setTitle(R.string.game_folder_not_exist_title2)
                .setMessage(R.string.download_cancel_dialog_description)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .setPositiveButton(android.R.string.ok, onOkClickListener)
                .setCancelable(true)
                .create()
                .show();
    }

}
