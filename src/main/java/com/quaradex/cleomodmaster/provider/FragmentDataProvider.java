/*
 * Links tab fragments to their content through each tab's "title" string. getListFragment makes
 * one TabListFragment per tab object and passes it the asset name and title. getFragmentContent
 * later re-reads that asset and looks up the tab by the same title to return its "content" array.
 */
package com.quaradex.cleomodmaster.provider;

import android.content.Context;

import com.quaradex.cleomodmaster.fragement.BaseFragment;
import com.quaradex.cleomodmaster.fragement.TabListFragment;
import com.quaradex.cleomodmaster.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentDataProvider {
    public static List<BaseFragment> getListFragment(String jsonName, JSONArray listTabItemArray){
        List<BaseFragment> listFragment = new ArrayList<>();
        // A null array gives an empty list. Entries that are not JSON objects are skipped, so the
        // fragment count can be lower than the array length.
        if(listTabItemArray != null)
            for(int i = 0; i < listTabItemArray.length(); i++){
                JSONObject tabItemObj = listTabItemArray.optJSONObject(i);

                if(tabItemObj != null){
                    // A tab without "title" passes "" (the optString default). The fragment will
                    // then only match a tab whose title is also empty.
                    listFragment.add(TabListFragment.getInstance(jsonName, tabItemObj.optString("title")));
                }
            }
        return listFragment;
    }

    /**
     * Re-reads and re-parses the whole asset on every call. Nothing is cached between calls.
     */
    public static JSONArray getFragmentContent(Context context, final String jsonName, String title){
        JSONArray listTabObjectArray = JsonUtil.getJsonArrayFromAssets(context, jsonName);
        for(int j = 0; j < listTabObjectArray.length(); j++) {
            JSONObject tabObj = listTabObjectArray.optJSONObject(j);

            // Matching ignores case and the first match wins. With two tabs titled "Mods" and
            // "mods", both fragments get the first tab's content.
            if (tabObj != null && title.equalsIgnoreCase(tabObj.optString("title"))) {
                return tabObj.optJSONArray("content");
            }
        }
        // Returned when no tab matches the title. It is also returned when the matching tab has no
        // "content" array, because optJSONArray yields null.
        return null;
    }

}
