/*
 * Builds the game's data folder path under external storage, logs it and returns true.
 */
package com.quaradex.cleomodmaster.utils;

import android.os.Environment;
import android.util.Log;

public class GameUtil {

    public static final String TAG = GameUtil.class.getSimpleName();

    public static boolean isFolderExist() {
        String directoryPath = Environment.getExternalStorageDirectory() + "/Android/data/com.rockstargames.gtasa";
        Log.d(TAG, "isFolderExist " + directoryPath);
        return true;
    }
}
