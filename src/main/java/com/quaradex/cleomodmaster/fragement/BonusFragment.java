/*
 * Shows the bonus section as tabs: it reads the bonus fragment list from the translated bonus
 * asset and puts those fragments into a ViewPager2 linked to a TabLayout. All loading happens
 * synchronously inside onCreateView, so the progress bar is shown and hidden again before the view
 * is returned.
 */
package com.quaradex.cleomodmaster.fragement;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.adapter.FragmentViewPagerAdapter;
import com.quaradex.cleomodmaster.provider.FragmentDataProvider;
import com.quaradex.cleomodmaster.utils.JsonUtil;
import com.quaradex.cleomodmaster.utils.TranslateUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class BonusFragment extends Fragment {

    public static final String TAG = BonusFragment.class.getSimpleName();

    private View mView;

    private FragmentViewPagerAdapter mFragmentAdapter;

    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;

    private ContentLoadingProgressBar mProgressBar;


    public BonusFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        mView = inflater.inflate(R.layout.fragment_tab_pager, container, false);
        mViewPager = mView.findViewById(R.id.viewPager);
        mTabLayout = mView.findViewById(R.id.tabLayout);
        mProgressBar = mView.findViewById(R.id.progressBar);
        mProgressBar.setVisibility(View.VISIBLE);
        // The same resolved path is passed to the provider and used to read the JSON array, so
        // both describe one file.
        String filePath = TranslateUtil.getTranslatePath(requireContext(), "json/en/main/bonus.json");
        List<BaseFragment> list = FragmentDataProvider.getListFragment(filePath, JsonUtil.getJsonArrayFromAssets(requireContext(), filePath));
        // Uses the child fragment manager and this fragment's lifecycle, so the tab fragments
        // belong to this fragment rather than to the activity.
        mFragmentAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), getLifecycle());
        mFragmentAdapter.setFragmentList(list);
        mFragmentAdapter.setViewPager(mViewPager);
        mFragmentAdapter.setTabLayout(mTabLayout);
        // Called only after the list, pager and tabs are all set, so the pager refreshes with the
        // full fragment list.
        mFragmentAdapter.notifyDataSetChanged();
        // INVISIBLE keeps the bar's space in the layout, unlike GONE.
        mProgressBar.setVisibility(View.INVISIBLE);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated");
    }
}
