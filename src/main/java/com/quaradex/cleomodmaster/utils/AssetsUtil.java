/*
 * Checks the app's bundled assets for a file or folder by listing asset paths through
 * AssetManager. isFileExist and isFolderExist drop the last character of the path on API 27 and
 * lower, so callers pass a path that ends in a separator there. isFolderExist1 takes a path
 * without one and adds a slash below API 24. Each method reports false when listing throws
 * IOException.
 */
package com.quaradex.cleomodmaster.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.util.Arrays;

public class AssetsUtil {
    public static final String TAG = AssetsUtil.class.getSimpleName();

    public static boolean isFileExist(Context context, String folderPath, String nameFile) {
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                // Removes the trailing character, so "mods/" becomes "mods"; an empty folderPath
                // would throw StringIndexOutOfBoundsException here, and the IOException catch does
                // not handle that.
                folderPath = folderPath.substring(0, folderPath.length() - 1);
            }
            return Arrays.asList(context.getResources().getAssets().list(folderPath)).contains(nameFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isFolderExist(Context context, String folderPath) {
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                folderPath = folderPath.substring(0, folderPath.length() - 1);
            }
            String[] assetsList = context.getResources().getAssets().list(folderPath);
            Log.d(TAG, "isFolderExist: assetsList = " + Arrays.toString(assetsList));
            Log.d(TAG, "isFolderExist: folderPath = " + folderPath);
            // A path that lists at least one non-null entry counts as an existing folder, so an
            // empty folder and a missing path both give false.
            if (assetsList != null) {
                for (String fileOrFolder : assetsList) {
                    if (fileOrFolder != null) {
                        Log.d(TAG, "isFolderExist: asset = " + fileOrFolder);
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isFolderExist1(Context context, String folderPath) {
        AssetManager assetManager = context.getAssets();
        Log.d(TAG, "isFolderExist: folderPath = " + folderPath);
        try {
            String[] assets;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                assets = assetManager.list(folderPath);
                Log.d(TAG, "isFolderExist: assets = " + Arrays.toString(assets));
            } else {
                assets = assetManager.list(folderPath + "/");
                Log.d(TAG, "isFolderExist: assets = " + Arrays.toString(assets));
            }
            // An empty listing is treated the same as a missing path, so an empty folder also
            // reports false.
            if (assets != null && assets.length > 0) {
                // Это папка
                return true;
            }
        } catch (IOException e) {
            Log.e(TAG, "Error checking assets folder", e);
        }
        return false;
    }
}
