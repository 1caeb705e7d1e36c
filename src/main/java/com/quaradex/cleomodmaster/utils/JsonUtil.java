/*
 * Reads JSON from app assets or from copies in the cache directory, memoising parsed arrays in
 * JsonCacheManager. The array loader prefers a cache-dir copy over the bundled asset and stores
 * the byte size it read in shared preferences under the asset path. isNeedUpdate compares that
 * stored size with the remote Content-Length. The promo loader merges every file of an asset
 * folder through the same loader, so each file is cached as well.
 */
package com.quaradex.cleomodmaster.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.quaradex.cleomodmaster.managers.SharedPreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    //  -----------------------------------variables-----------------------------------------------
    private static final String TAG = JsonUtil.class.getSimpleName();


    //  -----------------------------------public---------------------------------------------------

    public static JSONObject getJsonObjectFromAssets(Context context, String path) {
        Log.d(TAG, "getJsonObjectFromStorage");

        // Starts as an empty object, so a missing asset or bad JSON yields {} instead of null.
        JSONObject jsonObject = new JSONObject();
        try {
            InputStream is = context.getAssets().open(path);
            // The buffer is sized by available() and filled by a single read; the bytes are
            // decoded with the platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String data = new String(buffer);

            jsonObject = new JSONObject(data);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }

        return jsonObject;

    }

    public static JSONArray getJsonArrayFromAssets(Context context, String path) {

        JSONArray jsonArray = new JSONArray();
        try {

            // An array cached under this exact path wins over both disk sources, so a changed file
            // is not seen until clearAll.
            JSONArray tempJsonArray = JsonCacheManager.get(path);
            if (tempJsonArray != null) {
                Log.d(TAG, "getJsonArrayFromAssets: Cache is exist");
                return tempJsonArray;
            }

            Log.d(TAG, "getJsonArrayFromAssets: Cache is empty");

            String filePathWithoutName = FileUtil.getPathWithOutFileName(path);
            // Rebuilds the asset path under the cache directory from its folder part and file
            // name, so a copy placed there shadows the bundled asset.
            String filePathlocate = context.getCacheDir() + "/" + filePathWithoutName + FileUtil.getFileName(path);
            File file = new File(filePathlocate);
            if (file.exists()) {

                InputStream inputStream = new FileInputStream(file);
                int length = inputStream.available();
                // The size is stored before parsing, keyed by the asset path, so it is recorded
                // even when parsing then fails.
                SharedPreferenceManager.getInstance().putInt(path,length);

                byte[] buffer = new byte[length];
                inputStream.read(buffer);
                inputStream.close();
                String dataJson = new String(buffer);
                jsonArray = new JSONArray(dataJson);
                JsonCacheManager.put(path, jsonArray);
            } else {
                InputStream is = context.getAssets().open(path);
                int size = is.available();
                SharedPreferenceManager.getInstance().putInt(path,size);
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String data = new String(buffer);
                jsonArray = new JSONArray(data);
                JsonCacheManager.put(path, jsonArray);
            }

        } catch (JSONException | IOException e) {
            // On failure nothing is cached and an empty array is returned, so the next call tries
            // again.
            e.printStackTrace();
        }

        return jsonArray;

    }

    public static JSONArray getPromoJsonArrayFromAssets(Context context, String folderPath) {

        try {

            JSONArray cachedJsonArray = JsonCacheManager.get(folderPath);
            if (cachedJsonArray != null) {
                Log.d(TAG, "getPromoJsonArrayFromAssets: Cache is exist");
                return cachedJsonArray;
            }
            Log.d(TAG, "getPromoJsonArrayFromAssets: Cache is empty");

            JSONArray folderJsonArray = new JSONArray();
            // Expects folderPath to end in a slash: up to API 27 it is cut off and re-added when
            // joining, so "promo/en/" is listed as "promo/en" and a.json becomes
            // "promo/en/a.json"; newer versions append the name to "promo/en/" directly.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                folderPath = folderPath.substring(0, folderPath.length() - 1);
            }
            String[] list = context.getResources().getAssets().list(folderPath);
            if (list != null) {
                for (String fileName : list) {
                    String filePath = folderPath + fileName;
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                        filePath = folderPath + "/" + fileName;
                    }
                    JSONArray jsonArrayFromAssets = getJsonArrayFromAssets(context, filePath);
                    for (int i = 0; i < jsonArrayFromAssets.length(); i++) {
                        // Only JSON objects are merged; elements of any other type are skipped.
                        JSONObject item = jsonArrayFromAssets.optJSONObject(i);
                        if (item != null) {
                            folderJsonArray.put(item);
                        }

                    }
                }
                JsonCacheManager.put(folderPath, folderJsonArray);
                return folderJsonArray;
            }


        } catch (IOException e) {

            e.printStackTrace();
        }

        // A null listing or an IOException gives a new empty array that is not cached.
        return new JSONArray();
    }


    /**
     * Opens a connection on the calling thread only to read the remote Content-Length and compares
     * it with the stored size. Example: stored 1200 and remote 1250 gives true; a remote length of
     * -1 (unknown) gives false. An IOException is rethrown as a RuntimeException.
     */
    public static boolean isNeedUpdate(String fileName){

        // 0 when the file was never loaded, so any positive remote length reports an update.
        int assetLength = SharedPreferenceManager.getInstance().getInt(fileName,0);
        int fileLength = 0;

        String link = ("https://mods.example/data/sa/" + fileName);


        try {
            URL url = new URL(link);

            URLConnection urlConnection = url.openConnection();

            fileLength = urlConnection.getContentLength();
            ((HttpURLConnection) urlConnection).disconnect();

        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        Log.d(TAG, "isNeedUpdate: filelength "+fileLength + " assetLenghth "+assetLength);
        if(fileLength > 0)
            return fileLength != assetLength;

        return false;
    }

}
