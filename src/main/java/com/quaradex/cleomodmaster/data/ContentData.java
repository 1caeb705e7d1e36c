/*
 * Full content item that adds description, category, version, data, price, dff and rplce to the
 * base fields, read from JSON or passed in directly. It exports itself back to JSON, picks the
 * first of its image links, and opens ContentActivity with its values as Intent extras keyed by
 * DataFactory constants.
 */
package com.quaradex.cleomodmaster.data;

import android.content.Context;
import android.content.Intent;

import com.quaradex.cleomodmaster.activity.ContentActivity;
import com.quaradex.cleomodmaster.factory.DataFactory;
import com.quaradex.cleomodmaster.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentData extends BaseData {
    public String description;
    public String category;
    public String version;
    /**
     * Hides BaseData.tag; both constructors set this field and the inherited one to the same
     * value, and getTag returns this one.
     */
    public String tag;
    public String data;
    public int price;
    public boolean dff;
    public String rplce;

    public ContentData(JSONObject jsonObject) {
        super(jsonObject);
        
        this.description = jsonObject.optString("desc");
        this.category = jsonObject.optString("category");
        this.version = jsonObject.optString("version");
        this.tag = jsonObject.optString("tag");
        this.data = jsonObject.optString("data");
        // optInt gives 0 and optBoolean gives false when the key is missing or cannot be
        // converted.
        this.price = jsonObject.optInt("price");
        this.dff = jsonObject.optBoolean("dff");
        this.rplce = jsonObject.optString("rplce");
    }

    public ContentData(String type, String titleText, String imageLink, String fileLink, String tag,
                       String description, String category, String version, String data, int price, boolean dff, String rplce) {
        super(type, titleText, imageLink, fileLink, tag);
        this.description = description;
        this.category = category;
        this.tag = tag;
        this.version = version;
        this.data = data;
        this.price = price;
        this.dff = dff;
        this.rplce = rplce;
        
    }
    
    @Override
    public String getTitleText() {
        return titleText;
    }

    @Override
    public String getFileLink() {
        return fileLink;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getImageLink() {
        return imageLink;
    }

    @Override
    public JSONObject getJsonObject() {
        // Uses the keys the JSON constructor reads, so the result can be passed back to it; data
        // is not written here, so that round trip leaves it empty.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", getType());
            jsonObject.put("name", getTitleText());
            jsonObject.put("image", getImageLink());
            jsonObject.put("file", getFileLink());
            jsonObject.put("tag", getTag());
            jsonObject.put("desc", getDescription());
            jsonObject.put("category", getCategory());
            jsonObject.put("version", getVersion());
            jsonObject.put("price", getPrice());
            jsonObject.put("dff", isDff());
            jsonObject.put("rplce", getReplacebleDff());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getFirstImageLink(){
        // Takes element 0 of the StringUtil.splitStringComma result and turns a null or empty
        // element into an empty string.
        final String[] firstImage = StringUtil.splitStringComma(getImageLink());
        if(firstImage[0] == null || firstImage[0].isEmpty())
            return "";
        else
            return firstImage[0];
    }

    /**
     * Starts ContentActivity from the given context, passing type, title, file, image, tag,
     * description, dff and rplce as extras under DataFactory keys.
     */
    public void getOnClickListener(Context context) {
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra(DataFactory.TYPE_KEY, getType());
        intent.putExtra(DataFactory.TITLE_TEXT_KEY, getTitleText());
        intent.putExtra(DataFactory.FILE_LINK_KEY, getFileLink());
        intent.putExtra(DataFactory.IMAGE_LINK_KEY, getImageLink());
        intent.putExtra(DataFactory.TAG_KEY, getTag());
        intent.putExtra(DataFactory.DESCRIPTION_TEXT_KEY, getDescription());
        intent.putExtra(DataFactory.DFF_KEY, isDff());
        intent.putExtra(DataFactory.RPLCE_KEY, getReplacebleDff());
        context.startActivity(intent);
    }
    
    @Override
    public String toString() {
        // Prints only the five base text fields, not the content-specific ones.
        return "ContentData{" +
                "type='" + type + '\'' +
                ", titleText='" + titleText + '\'' +
                ", imageLink='" + imageLink + '\'' +
                ", fileLink='" + fileLink + '\'' +
                '}';
    }
    
    public String getCategory() {
        return category;
    }
    public String getData() {
        return data;
    }
    public String getDescription() {
        return description;
    }
    public int getPrice() {
        return price;
    }
    /**
     * Returns rplce, which is exported under the "rplce" key and the RPLCE_KEY extra.
     */
    public String getReplacebleDff(){ return rplce; }
    @Override
    public String getTag() {
        return tag;
    }
    public String getVersion() {
        return version;
    }

    public boolean isDff() {
        return dff;
    }
}
