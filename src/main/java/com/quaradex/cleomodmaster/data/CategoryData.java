/*
 * Category entry whose getters return the stored fields directly, except the file link, which is
 * passed through TranslateUtil.getTranslatePath with the app context on each call.
 */
package com.quaradex.cleomodmaster.data;

import com.quaradex.cleomodmaster.App;
import com.quaradex.cleomodmaster.utils.TranslateUtil;

import org.json.JSONObject;

public class CategoryData extends BaseData {
    public static final String TAG = CategoryData.class.getSimpleName();

    public CategoryData(JSONObject jsonObject) {
        super(jsonObject);
    }

    public CategoryData(String type, String titleText, String imageLink, String fileLink, String tag) {
        super(type, titleText, imageLink, fileLink, tag);
    }

    @Override
    public String getTitleText() {
        return titleText;
    }

    @Override
    public String getFileLink() {
        // Translated on every read, while the stored fileLink itself is never changed.
        return TranslateUtil.getTranslatePath(App.getContext(), fileLink);
    }

    @Override
    public String getImageLink() {
        return imageLink;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public JSONObject getJsonObject() {
        // Returns null, so a category cannot be exported as JSON through this method.
        return null;
    }
}
