/*
 * Turns JSON arrays of asset data into lists of CategoryData and ContentData, and looks up values
 * across the three category groups: with cleo, without cleo and AML. The two list builders accept
 * a null array and skip entries that are not objects, so callers get an empty list rather than
 * null. The lookup methods reload and rebuild all three groups on every call through JsonUtil and
 * App.getContext(), so nothing is cached between calls. Category lookups read the fixed English
 * main files, while promo lookups read the folders TranslateUtil resolves for the current context.
 */
package com.quaradex.cleomodmaster.factory;

import com.quaradex.cleomodmaster.App;
import com.quaradex.cleomodmaster.data.CategoryData;
import com.quaradex.cleomodmaster.data.ContentData;
import com.quaradex.cleomodmaster.utils.JsonUtil;
import com.quaradex.cleomodmaster.utils.TranslateUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataFactory {

    public static final String TAG = DataFactory.class.getSimpleName();

    public static String TYPE_KEY = "TYPE_KEY";
    public static String TAG_KEY = "TAG_KEY";
    public static String IMAGE_LINK_KEY = "IMAGE_LINK_KEY";
    public static String FILE_LINK_KEY = "FILE_LINK_KEY";
    public static String TITLE_TEXT_KEY = "TITLE_TEXT_KEY";
    public static String DESCRIPTION_TEXT_KEY = "DESCRIPTION_TEXT_KEY";
    public static String RPLCE_KEY = "RPLCE_KEY";
    public static String DFF_KEY = "DFF_KEY";

    /**
     * Builds one CategoryData per JSON object entry, in array order. A null array gives an empty
     * list, and optJSONObject returns null for entries that are not objects, so they are skipped;
     * for example [{...}, 5, {...}] yields two items.
     */
    public static List<CategoryData> getListCategoryDataFromJsonArray(JSONArray jsonArray) {
        List<CategoryData> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    CategoryData itemCategory = new CategoryData(jsonObject);
                    list.add(itemCategory);
                }
            }
        }
        return list;
    }


    /**
     * Same rules as the category builder, producing ContentData instead: a null array gives an
     * empty list and non-object entries are dropped.
     */
    public static List<ContentData> getListContentDataFromJsonArray(JSONArray jsonArray) {
        List<ContentData> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    ContentData itemPromo = new ContentData(jsonObject);
                    list.add(itemPromo);
                }
            }
        }
        return list;
    }

    /**
     * Merges the three English category lists in the order with cleo, without cleo, AML, and
     * returns the file link of the first item whose type equals the argument, so a type present in
     * two files resolves to the earlier file. Returns null when no item matches, including when
     * all three assets give empty lists.
     */
    public static String getFileLinkByCategoryType(String type) {
        JSONArray jsonArrayWithCleo = JsonUtil.getJsonArrayFromAssets(App.getContext(), "json/en/main/with_cleo.json");
        JSONArray jsonArrayWithoutCleo = JsonUtil.getJsonArrayFromAssets(App.getContext(), "json/en/main/without_cleo.json");
        JSONArray jsonArrayAml = JsonUtil.getJsonArrayFromAssets(App.getContext(), "json/en/main/aml.json");
        List<CategoryData> listCategoryDataWithCleo = getListCategoryDataFromJsonArray(jsonArrayWithCleo);
        List<CategoryData> listCategoryDataWithoutCleo = getListCategoryDataFromJsonArray(jsonArrayWithoutCleo);
        List<CategoryData> listCategoryDataAml = getListCategoryDataFromJsonArray(jsonArrayAml);
        List<CategoryData> listCategoryDataAll = new ArrayList<>();
        listCategoryDataAll.addAll(listCategoryDataWithCleo);
        listCategoryDataAll.addAll(listCategoryDataWithoutCleo);
        listCategoryDataAll.addAll(listCategoryDataAml);
        for (CategoryData item : listCategoryDataAll) {
            if (item.getType().equals(type)) {
                return item.getFileLink();
            }
        }
        return null;
    }

    /**
     * Returns a promo folder path, not a file link: the path of the first group whose promo list
     * has an item titled promoTitle, checked in the order with cleo, without cleo, AML.
     */
    public static String getFileLinkByCategoryPromo(String promoTitle) {
        String filePathWithCleo = TranslateUtil.getPromoTranslatePath(App.getContext(), "json/en/withcleo/");
        String filePathWithoutCleo = TranslateUtil.getPromoTranslatePath(App.getContext(), "json/en/withoutcleo/");
        String filePathAml = TranslateUtil.getPromoTranslatePath(App.getContext(), "json/en/aml/");

        JSONArray promoWithCleo = JsonUtil.getPromoJsonArrayFromAssets(App.getContext(), filePathWithCleo);
        JSONArray promoWithoutCleo = JsonUtil.getPromoJsonArrayFromAssets(App.getContext(), filePathWithoutCleo);
        JSONArray promoAml = JsonUtil.getPromoJsonArrayFromAssets(App.getContext(), filePathAml);
        List<ContentData> listPromoWithCleo = getListContentDataFromJsonArray(promoWithCleo);
        List<ContentData> listPromoWithoutCleo = getListContentDataFromJsonArray(promoWithoutCleo);
        List<ContentData> listPromoAml = getListContentDataFromJsonArray(promoAml);
        for (ContentData item : listPromoWithCleo) {
            if (item.getTitleText().equals(promoTitle)) {
                return filePathWithCleo;
            }
        }
        for (ContentData item : listPromoWithoutCleo) {
            if (item.getTitleText().equals(promoTitle)) {
                return filePathWithoutCleo;
            }
        }
        for (ContentData item : listPromoAml) {
            if (item.getTitleText().equals(promoTitle)) {
                return filePathAml;
            }
        }
        // No title matched, so the with-cleo path is returned as the fallback rather than null.
        return filePathWithCleo;
    }
}
