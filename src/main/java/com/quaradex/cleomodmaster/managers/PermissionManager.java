/*
 * Obtains and checks persisted read and write access to a folder under Android/data through the
 * Storage Access Framework. The result goes back to the calling activity. checkStoragePermissions
 * is the entry point. If the folder URI stored by SharedPreferenceUtil matches a persisted grant
 * with both read and write, it calls the activity's InterfacePermission callback at once.
 * Otherwise it may show two explanatory dialogs, then launches a folder picker with
 * startActivityForResult. The picker intent is built one of two ways, split at Android R, and the
 * request code passed in travels unchanged to the picker or to onPermissionSuccessResult.
 */
package com.quaradex.cleomodmaster.managers;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.quaradex.cleomodmaster.App;
import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.dialog.CustomAlertDialogBuilder;
import com.quaradex.cleomodmaster.utils.AppChecker;
import com.quaradex.cleomodmaster.utils.SharedPreferenceUtil;

import java.util.List;

public class PermissionManager {

    public static final String TAG = PermissionManager.class.getSimpleName();

    /**
     * These request codes have distinct values, so the code that comes back through the picker
     * result or onPermissionSuccessResult identifies which request it belongs to.
     */
    public static final int WRITE_READ_CODE = 1000;

    public static final int DOWNLOAD_FILE = 1001;

    public static final int DOWNLOAD_GTA3IMG = 1002;

    public static final int CLEAR_DATA_CODE = 1003;

    public static final int OPEN_SCHEATER_CODE = 1004;

    public static final int OPEN_WMASTER_CODE = 1005;

    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The busy flag is set before any dialog or picker appears. Within this class only the first
     * dialog's Cancel button clears it again.
     */
    public static void checkStoragePermissions(Activity activity, int requestCode) {
        if (hasPermissions(activity)) {
            Log.d(TAG, "Has Permissions");
            onPermissionResult(activity, requestCode);
        } else {
            Log.d(TAG, "Not Has Permissions");
            App.setScreenAlreadyBusyByPermission(true);
            // When AppChecker reports false, the user must get through two non-cancelable dialogs
            // before the picker opens. Cancel on the first dialog ends the flow without requesting
            // access.
            if (!AppChecker.isAppInstalled(activity)) {
                CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(activity, R.style.AlertDialogCustom);
                builder.setTitle(R.string.game_folder_not_exist_title);
                builder.setMessage(R.string.game_folder_not_exist_description);
                builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    App.setScreenAlreadyBusyByPermission(false);
                    dialog.dismiss();
                });
                builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    CustomAlertDialogBuilder builder2 = new CustomAlertDialogBuilder(activity, R.style.AlertDialogCustom);
                    builder2.setTitle(R.string.game_folder_not_exist_title2);
                    builder2.setMessage(R.string.game_folder_not_exist_description2);
                    builder2.setPositiveButton(android.R.string.ok, (dialog2, which2) -> {
                        requestPermissions(activity, requestCode);
                    });
                    builder2.setCancelable(false);
                    builder2.create().show();
                });
                builder.setCancelable(false);
                builder.create().show();
            } else {
                PermissionManager.requestPermissions(activity, requestCode);
            }
        }
    }

    public static boolean onSdkMoreThanM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * requestPermissions uses this check to choose between the two picker-intent builders.
     */
    public static boolean onSdkMoreThanR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    private static boolean isPermissionGrantedMoreThanM(@NonNull Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Access counts only if a persisted grant's URI string equals the stored string exactly and
     * carries both read and write. A read-only grant for the same folder gives false. An empty
     * stored string returns false before any grants are queried.
     */
    public static boolean isPermissionGranted(@NonNull Context context) {
        Log.d(TAG, "isPermissionGranted");
        String gameFolderUriString = SharedPreferenceUtil.getGameFolderUri();

        if (gameFolderUriString.isEmpty()) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        List<UriPermission> uriPermissions = resolver.getPersistedUriPermissions();

        boolean isGranted = false;

        for (UriPermission uriPermission : uriPermissions) {
            String uriPermissionString = uriPermission.getUri().toString();
            Log.d(TAG, "isPermissionGranted: uri: " + uriPermissionString);
            if (uriPermissionString.equals(gameFolderUriString)) {
                if (uriPermission.isWritePermission() && uriPermission.isReadPermission()) {
                    isGranted = true;
                    break;
                }
            }
        }
        return isGranted;
    }

    public static boolean hasPermissions(@NonNull Context context) {
        return isPermissionGranted(context);
    }

    /**
     * The activity is cast straight to InterfacePermission, so it must implement that interface.
     * The request code is passed through unchanged.
     */
    public static void onPermissionResult(Activity activity, int requestCode) {
        InterfacePermission permissionInterface = (InterfacePermission) activity;
        if (permissionInterface != null) {
            permissionInterface.onPermissionSuccessResult(requestCode);
        }
    }

    public static void requestPermissions(Activity activity, int requestCode) {
        Log.d(TAG, "requestPermissions");
        if (onSdkMoreThanR()) {
            requestPermissionsForNew(activity, requestCode);
        } else {
            requestPermissionsForOld(activity, requestCode);
        }
    }

    /**
     * Used below Android R. It opens the system folder picker with a fixed tree URI for the data
     * folder as the initial location and asks for read and write grants.
     */
    private static void requestPermissionsForOld(Activity activity, int requestCode) {
        Log.d(TAG, "requestPermissionsForOld");
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.rockstargames.gtasa");
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, ">= O");
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);

            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, R.string.toast_no_app, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Below O the same extra is added. A toast_permissions message is then shown right
            // after the picker starts. If no picker app exists, toast_no_app is shown instead.
            Log.d(TAG, "requestPermissionsMoreThanOElse");
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
            try {
                activity.startActivityForResult(intent, requestCode);
                Toast.makeText(activity, R.string.toast_permissions, Toast.LENGTH_LONG).show();
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, R.string.toast_no_app, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Used from Android R. The intent comes from the primary storage volume, and its initial URI
     * is then rewritten to point further down the tree.
     */
    public static void requestPermissionsForNew(Activity activity, int requestCode) {
        Log.d(TAG, "requestPermissionsForFolder");
        Intent intent ;
        StorageManager sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        StorageVolume volume = sm.getPrimaryStorageVolume();
        intent = volume.createOpenDocumentTreeIntent();
        Uri targetUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);

        // The typed getParcelableExtra overload exists from TIRAMISU on. Older versions keep the
        // untyped result read above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            targetUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.class);
        }
        // Point the picker at the game's data folder instead of the volume root
        String uriString = targetUri.toString();
        // If the extra held a volume root URI ending in /root/primary, the result ends in
        // /document/primary%3AAndroid%2Fdata%2F followed by the package folder. The appended text
        // is the URL-encoded form of :Android/data/ plus that folder.
        uriString = uriString.replace("/root/", "/document/");
        uriString += "%3AAndroid%2Fdata%2Fcom.rockstargames.gtasa";
        targetUri = Uri.parse(uriString);

        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, targetUri);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.toast_no_app, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Within this class, the callback is reached from checkStoragePermissions when matching access
     * already exists. It is not called from the picker result.
     */
    public interface InterfacePermission {
        void onPermissionSuccessResult(int requestCode);
    }
}
