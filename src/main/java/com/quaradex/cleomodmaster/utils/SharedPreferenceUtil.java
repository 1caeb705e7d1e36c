/*
 * Stores and reads the chosen game folder URI as a string in shared preferences; the getter
 * returns an empty string when none was saved.
 */
package com.quaradex.cleomodmaster.utils;

import com.quaradex.cleomodmaster.managers.SharedPreferenceManager;

public class SharedPreferenceUtil {
    public static void setGameFolderUri(String uri) {

        SharedPreferenceManager.getInstance().putString("game_folder_uri_key",uri);
    }

    public static String getGameFolderUri() {

        return SharedPreferenceManager.getInstance().getString("game_folder_uri_key","");
    }
}
