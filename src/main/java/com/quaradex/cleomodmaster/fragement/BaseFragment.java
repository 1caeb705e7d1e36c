/*
 * Base for tab fragments that carry a title and optional FragmentData built from a JSON object.
 */
package com.quaradex.cleomodmaster.fragement;

import androidx.fragment.app.Fragment;

import com.quaradex.cleomodmaster.data.FragmentData;

import org.json.JSONObject;

public abstract class BaseFragment extends Fragment {

    protected FragmentData mFragmentData;

    protected String mTitle;

    public BaseFragment() {
    }

    public void setFragmentData(JSONObject jsonObject) {
        mFragmentData = new FragmentData(jsonObject);
    }

    public FragmentData getFragmentData() {
        return mFragmentData;
    }

    public String getFragmentTitle() {
        // Never returns null: an unset title reads as an empty string.
        return mTitle == null ? "" : mTitle;
    }

    public void setFragmentTitle(String title) {
        // A null title is ignored, so any earlier title is kept.
        if (title != null) {
            mTitle = title;
        }
    }
}
