/*
 * Wraps the app's default SharedPreferences behind a lazily created singleton. Its constructor
 * fills two static fields: the preferences handle and one shared Editor that every put method
 * reuses. Reads go straight to SharedPreferences. Writes stage a value and call apply, which
 * updates the in-memory values at once and writes to disk in the background. String lists are
 * stored as string sets, so neither order nor duplicates are kept.
 */
package com.quaradex.cleomodmaster.managers;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.quaradex.cleomodmaster.App;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SharedPreferenceManager {

    private static SharedPreferenceManager instance;

    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor mEditor;

    /**
     * The instance is created on the first call, with no locking around the check.
     */
    public static SharedPreferenceManager getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceManager();
        }
        return instance;
    }

    private SharedPreferenceManager() {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        mEditor = mSharedPreferences.edit();
        mEditor.apply();
    }

    /**
     * Example: the list [b, a, b] is saved as the set {a, b}, and getList may return those two in
     * either order.
     */
    public void putList(String key, List<String> list) {
        Set<String> set = new HashSet<>(list);
        mEditor.putStringSet(key, set);
        mEditor.apply();
    }

    /**
     * This is a read-modify-write with no locking. Adding a value that is already present leaves
     * the stored set unchanged.
     */
    public void addToList(String key, String value) {
        List<String> list = getList(key);
        list.add(value);
        putList(key, list);
    }

    /**
     * Since the stored set holds each value once, removing one occurrence removes the value
     * entirely.
     */
    public void removeFromList(String key, String value) {
        List<String> list = getList(key);
        list.remove(value);
        putList(key, list);
    }

    /**
     * Returns a fresh ArrayList copy, or an empty one when the key is missing, so callers may
     * modify it without touching the stored set.
     */
    public List<String> getList(String key) {
        Set<String> set = mSharedPreferences.getStringSet(key, null);
        if (set != null)
            return new ArrayList<>(set);
        return new ArrayList<>();
    }

    public void putBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value).apply();
        mEditor.apply();
    }

    public void putInt(String key, int value) {
        mEditor.putInt(key, value).apply();
        mEditor.apply();
    }

    public void putLong(String key, long value) {
        mEditor.putLong(key, value).apply();
        mEditor.apply();
    }

    public void putString(String key, String value) {
        mEditor.putString(key, value).apply();
        mEditor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

}
