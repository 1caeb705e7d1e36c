/*
 * Wraps a JSON object and reads its "content" array on demand; getContent returns null when that
 * key is absent.
 */
package com.quaradex.cleomodmaster.data;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentData {
    public JSONArray content;
    public JSONObject data;

    public FragmentData(JSONObject data) {
        this.data = data;
    }

    public JSONArray getContent() {
        return data.optJSONArray("content");
    }
}
