/*
 * Picks a localized JSON asset for the device language and falls back to the source path when that
 * asset is absent. Both methods rewrite the path with PathUtil and confirm the result with
 * AssetsUtil, one for a single file and one for a whole folder.
 */
package com.quaradex.cleomodmaster.utils;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

public class TranslateUtil {

    public static final String TAG = TranslateUtil.class.getSimpleName();

    public static String getTranslatePath(Context context, String srcPath) {

        // Only the language code of the configuration's locale is used.
        Locale locale = context.getResources().getConfiguration().locale;
        Log.d(TAG, "getTranslatePath: currentLocale: " + locale.getLanguage());
        String newPath = PathUtil.getTranslatePath(srcPath, locale.getLanguage());
        Log.d(TAG, "getTranslatePath: newPath: " + newPath);
        String filePathWithoutName = FileUtil.getPathWithOutFileName(newPath);
        Log.d(TAG, "getTranslatePath: filePathWithoutName: " + filePathWithoutName);
        String fileName = FileUtil.getFileName(newPath);
        Log.d(TAG, "getTranslatePath: fileName: " + fileName);
        // The name must contain a dot; without one lastIndexOf gives -1 and substring throws. Any
        // extension becomes .json, e.g. cars.txt turns into cars.json.
        fileName = fileName.substring(0, fileName.lastIndexOf('.'));
        Log.d(TAG, "getTranslatePath: fileNameWithoutExtension: " + fileName);
        newPath = filePathWithoutName + fileName + ".json";
        Log.d(TAG, "getTranslatePath: translatePath: " + newPath);
        String jsonFileName = fileName + ".json";
        Log.d(TAG, "getTranslatePath: filePathlocate: " + jsonFileName);
        // Example: "mods/en/cars.txt" with "ru" returns "mods/ru/cars.json" if that asset exists,
        // otherwise the untouched "mods/en/cars.txt".
        boolean isExist = AssetsUtil.isFileExist(context, filePathWithoutName, jsonFileName);
        if (isExist) {
            Log.d(TAG, "getTranslatePath: translate file exist");

        } else {
            Log.d(TAG, "getTranslatePath: translate file not exist");
            newPath = srcPath;
        }
        return newPath;
    }

    public static String getPromoTranslatePath(Context context, String srcPath) {

        Locale locale = context.getResources().getConfiguration().locale;
        Log.d(TAG, "getPromoTranslatePath: currentLocale: " + locale.getLanguage());
        String newPath = PathUtil.getTranslatePath(srcPath, locale.getLanguage());
        Log.d(TAG, "getPromoTranslatePath: newPath: " + newPath);
        // Checks that the localized folder exists; the folder path is used as rewritten, with no
        // extension handling.
        boolean isExist = AssetsUtil.isFolderExist(context, newPath);
        if (isExist) {
            Log.d(TAG, "getTranslatePath: translate file exist");

        } else {
            Log.d(TAG, "getTranslatePath: translate file not exist");
            newPath = srcPath;
        }
        return newPath;
    }

}
