/*
 * Holds parsed JSON arrays in a static map keyed by path until clearAll or the process ends. get
 * returns null for an unknown key, which JsonUtil treats as a cache miss.
 */
package com.quaradex.cleomodmaster.utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class JsonCacheManager {

    private static final Map<String, JSONArray> JSON_ARRAY_MAP = new HashMap<String, JSONArray>();

    public static void put(String fileName, JSONArray jsonArray) {
        JSON_ARRAY_MAP.put(fileName, jsonArray);

    }

    public static JSONArray get(String fileName) {
        return JSON_ARRAY_MAP.get(fileName);
    }

    public static void clearAll(){
        JSON_ARRAY_MAP.clear();
    }


}
