/*
 * Reads an asset through JsonUtil.getPromoJsonArrayFromAssets inside a task given to
 * TaskManager.executeAsync. DataFactory converts the array into ContentData objects, and the list
 * is handed to the callback.
 */
package com.quaradex.cleomodmaster.provider;

import android.content.Context;

import com.quaradex.cleomodmaster.data.ContentData;
import com.quaradex.cleomodmaster.factory.DataFactory;
import com.quaradex.cleomodmaster.interfaces.CallbackGen;
import com.quaradex.cleomodmaster.managers.TaskManager;
import com.quaradex.cleomodmaster.utils.JsonUtil;

import java.util.List;

public class ContentDataProvider {
    public static void getListContentDataContentFromAssets(final Context context, final String jsonName, final CallbackGen<List<ContentData>> callback) {
        TaskManager.executeAsync(() -> {
            List<ContentData> listContentData = DataFactory.getListContentDataFromJsonArray(JsonUtil.getPromoJsonArrayFromAssets(context, jsonName));
            // The callback is invoked from inside the async task, not directly by this method. It
            // should not assume it runs on the calling thread.
            callback.invoke(listContentData);
        });
    }
}
