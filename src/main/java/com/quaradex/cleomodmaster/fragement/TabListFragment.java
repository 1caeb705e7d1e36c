/*
 * A tab page that receives a title and a JSON string through its arguments and builds its content
 * from them. onCreate reads both back from the arguments. onCreateView asks FragmentDataProvider
 * for the item array for that title and turns each item into a view via ViewDataProvider, stacking
 * them in a LinearLayout.
 */
package com.quaradex.cleomodmaster.fragement;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.provider.FragmentDataProvider;
import com.quaradex.cleomodmaster.provider.ViewDataProvider;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("all")
public class TabListFragment extends BaseFragment {

    public static final String TAG = TabListFragment.class.getSimpleName();

    private View mView;
    private String mTitle;
    private String mJson;
    private LinearLayout mLinearLayout;

    /**
     * Storing title and json in the arguments Bundle lets onCreate restore them when the system
     * recreates the fragment. setFragmentTitle is also called here so the title is available
     * before onCreate runs.
     */
    public static TabListFragment getInstance(String json, String title) {
        TabListFragment fragment = new TabListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("json", json);
        fragment.setArguments(bundle);
        fragment.setFragmentTitle(title);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment is meant to come from getInstance.
        // Absent keys fall back to "".
        mTitle = getArguments().getString("title", "");
        mJson = getArguments().getString("json", "");
        setFragmentTitle(mTitle);
        Log.d(TAG, "onCreate: " + mTitle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_tab_list, container, false);
        mLinearLayout = mView.findViewById(R.id.linearLayout);
        // Both the raw JSON string and the title are passed, so the provider picks the content
        // that belongs to this tab.
        JSONArray jsonArray = FragmentDataProvider.getFragmentContent(requireContext(), mJson, mTitle);
        if (jsonArray == null || jsonArray.length() == 0) { // failed to load json content
            // A null or empty array leaves the inflated layout with no item views.
            return mView;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            Log.d(TAG, "onCreateView: " + object.optString("type"));
            // Items for which ViewDataProvider returns null add nothing to the layout, so the rest
            // still appear in order.
            View view = ViewDataProvider.getView(requireContext(), object);
            if (view != null) {
                mLinearLayout.addView(view);
            }
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated: " + getFragmentTitle());
    }
}
