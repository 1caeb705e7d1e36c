/*
 * Hosts the home screen as three fixed tabs, with cleo, without cleo and AML mods, in a ViewPager2
 * tied to a TabLayout. The tab fragments are created fresh in each onCreateView and handed to
 * FragmentViewPagerAdapter, which uses the child fragment manager so they belong to this fragment.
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
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentHome extends Fragment {

    public static final String TAG = FragmentHome.class.getSimpleName();
    private FragmentViewPagerAdapter mFragmentAdapter;

    private View mView;

    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;
    private ContentLoadingProgressBar mProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        mView = inflater.inflate(R.layout.fragment_tab_pager, container, false);
        mViewPager = mView.findViewById(R.id.viewPager);
        mTabLayout = mView.findViewById(R.id.tabLayout);
        // Swiping between pages is turned off, so pages change only from code, such as the tab
        // layout hooked up below.
        mViewPager.setUserInputEnabled(false);
        mProgressBar = mView.findViewById(R.id.progressBar);
        mProgressBar.setVisibility(View.VISIBLE);
        // List order sets the page order, and each getInstance call gives its fragment a title.
        List<BaseFragment> list = new ArrayList<>();
        list.add(WithCleoFragment.getInstance());
        list.add(WithoutCleoFragment.getInstance());
        list.add(AMLModsFragment.getInstance());
        mFragmentAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), getLifecycle());
        mFragmentAdapter.setFragmentList(list);
        mFragmentAdapter.setViewPager(mViewPager);
        mFragmentAdapter.setTabLayout(mTabLayout);
        mFragmentAdapter.notifyDataSetChanged();
        // The list is built synchronously, so the bar is hidden before the view is returned.
        mProgressBar.setVisibility(View.INVISIBLE);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated");
    }
}
