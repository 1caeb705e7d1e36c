/*
 * Common base for catalog entries, holding type, title, image, file and tag strings, built either
 * from a JSON object or from explicit values; subclasses supply the getters and the JSON export.
 */
package com.quaradex.cleomodmaster.data;

import org.json.JSONObject;

public abstract class BaseData {
    public String type;
    public String titleText;
    public String imageLink;
    public String fileLink;
    public String tag;

    public BaseData(JSONObject jsonObject) {
        // optString yields an empty string for a missing key, so no field is null after this
        // constructor; the title is read from the "name" key.
        this.type = jsonObject.optString("type");
        this.titleText = jsonObject.optString("name");
        this.imageLink = jsonObject.optString("image");
        this.fileLink = jsonObject.optString("file");
        this.tag = jsonObject.optString("tag");
    }

    public BaseData(String type, String titleText, String imageLink, String fileLink, String tag) {
        this.type = type;
        this.titleText = titleText;
        this.imageLink = imageLink;
        this.fileLink = fileLink;
        this.tag = tag;
    }

    public abstract String getTitleText();
    public abstract String getFileLink();
    public abstract String getImageLink();
    public abstract String getType();
    public abstract String getTag();
    public abstract JSONObject getJsonObject();
}
