/*
 * Reads a JSON array from the app's assets inside a task given to TaskManager.executeAsync.
 * DataFactory turns that array into CategoryData objects, and the resulting list is passed to the
 * callback.
 */
package com.quaradex.cleomodmaster.provider;

import android.content.Context;

import com.quaradex.cleomodmaster.data.CategoryData;
import com.quaradex.cleomodmaster.factory.DataFactory;
import com.quaradex.cleomodmaster.interfaces.CallbackGen;
import com.quaradex.cleomodmaster.managers.TaskManager;
import com.quaradex.cleomodmaster.utils.JsonUtil;

import java.util.List;

public class CategoryDataProvider {
    public static void getListCategoryDataContentFromAssets(final Context context, final String jsonName, final CallbackGen<List<CategoryData>> callback) {
        TaskManager.executeAsync(() -> {
            List<CategoryData> listCategoryData = DataFactory.getListCategoryDataFromJsonArray(JsonUtil.getJsonArrayFromAssets(context, jsonName));
            // The callback runs inside the async task. Callers should not assume it runs on the
            // thread that called this method, and UI work may need to be posted elsewhere.
            callback.invoke(listCategoryData);
        });
    }
}
