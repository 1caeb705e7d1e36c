/*
 * Hosts a ViewPager2 with a TabLayout whose pages come from one asset JSON file. The array read
 * from it is turned by FragmentDataProvider into a list of BaseFragment and given to
 * FragmentViewPagerAdapter together with the pager and tab layout. All of this runs synchronously
 * in onCreateView, so the progress bar shown at the start is hidden again before the view is
 * returned.
 */
package com.quaradex.cleomodmaster.fragement;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.adapter.FragmentViewPagerAdapter;
import com.quaradex.cleomodmaster.provider.FragmentDataProvider;
import com.quaradex.cleomodmaster.utils.JsonUtil;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;

import java.util.List;

@SuppressWarnings("all")
public class TabPagerFragment extends Fragment {
    public static final String TAG = "FragmentHome";

    private View mView;
    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;
    private FragmentViewPagerAdapter mFragmentAdapter;
    private ContentLoadingProgressBar mProgressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        mView = inflater.inflate(R.layout.fragment_tab_pager, container, false);
        mViewPager = mView.findViewById(R.id.viewPager);
        mTabLayout = mView.findViewById(R.id.tabLayout);
        mProgressBar = mView.findViewById(R.id.progressBar);
        mProgressBar.setVisibility(View.VISIBLE);
        // The same fixed asset name is both read here and passed to getListFragment with its
        // parsed array.
        String jsonFileName = "json/en/main/bonus.json";
        JSONArray jsonArray = JsonUtil.getJsonArrayFromAssets(requireContext(), jsonFileName);
        List<BaseFragment> fragmentList = FragmentDataProvider.getListFragment(jsonFileName, jsonArray);
        // The child fragment manager and this fragment's lifecycle tie the page fragments to this
        // fragment, not to the activity.
        mFragmentAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), getLifecycle());
        // The list is set before the pager and tab layout are attached, and notifyDataSetChanged
        // then refreshes with it.
        mFragmentAdapter.setFragmentList(fragmentList);
        mFragmentAdapter.setViewPager(mViewPager);
        mFragmentAdapter.setTabLayout(mTabLayout);
        mFragmentAdapter.notifyDataSetChanged();
        mProgressBar.setVisibility(View.INVISIBLE);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated");
    }
}
