/*
 * Keeps a favorites list as one JSON array string under the preference key favorite_pref, which
 * every call reads again and, on change, writes back whole through SharedPreferenceManager. add
 * appends an item's JSON. remove rebuilds the array without the items whose title matches. check
 * and getList decode the stored array through DataFactory. Items are matched by title text only,
 * so two entries with the same title count as one favorite.
 */
package com.quaradex.cleomodmaster.managers;

import com.quaradex.cleomodmaster.data.ContentData;
import com.quaradex.cleomodmaster.factory.DataFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FavoriteManager {
    /**
     * There is no check for an existing entry, so adding the same item twice stores it twice. If
     * the stored string fails to parse, array stays null and nothing is written.
     */
    public static void add(ContentData data) {
        JSONArray array = null;
        try {
            String jsonString = SharedPreferenceManager.getInstance().getString("favorite_pref", "[]");
            array = new JSONArray(jsonString);
            array.put(data.getJsonObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (array != null)
            SharedPreferenceManager.getInstance().putString("favorite_pref", array.toString());
    }

    public static void remove(ContentData data) {
        List<ContentData> newList = new ArrayList<>();
        JSONArray array = null;
        try {
            String jsonString = SharedPreferenceManager.getInstance().getString("favorite_pref", "[]");
            array = new JSONArray(jsonString);
            List<ContentData> list = DataFactory.getListContentDataFromJsonArray(array);
            for (ContentData cd : list) {
                // Every entry with a matching title is dropped, not just the first one.
                if (!cd.getTitleText().equals(data.getTitleText()))
                    newList.add(cd);
            }
            array = new JSONArray();
            for (ContentData cd : newList) {
                array.put(cd.getJsonObject());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (array != null)
            SharedPreferenceManager.getInstance().putString("favorite_pref", array.toString());
    }

    public static boolean check(ContentData data) {
        for (ContentData cd : getList()) {
            if (cd.getTitleText().equals(data.getTitleText()))
                return true;
        }
        return false;
    }

    /**
     * With no stored value the default "[]" parses to an empty array. If the stored string is not
     * valid JSON, the method returns null.
     */
    public static JSONArray getJsonArray() {
        JSONArray array = null;
        try {
            String jsonString = SharedPreferenceManager.getInstance().getString("favorite_pref", "[]");
            array = new JSONArray(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    public static List<ContentData> getList() {
        return DataFactory.getListContentDataFromJsonArray(getJsonArray());
    }

}
