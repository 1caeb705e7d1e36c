/*
 * Tells the user the game folder is missing. On OK it starts the storage permission check with the
 * given request code, so the activity's result handler can tell this request apart.
 */
package com.quaradex.cleomodmaster.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.managers.PermissionManager;

public class GameFolderNotExistDialog {

    public static void show(Activity activity, Context context, int requestCode) {

        DialogInterface.OnClickListener onOkClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PermissionManager.checkStoragePermissions(activity, requestCode);
            }
        };

        // The dialog is built on the context, while the permission request goes through the
        // activity. A plain builder is used, so this dialog keeps the stock title and font.
        new AlertDialog.Builder(context)
                .setTitle(R.string.game_folder_not_exist_title)
                .setMessage(R.string.game_folder_not_exist_description)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .setPositiveButton(android.R.string.ok, onOkClickListener)
                .setCancelable(true)
                .create()
                .show();
    }

}
