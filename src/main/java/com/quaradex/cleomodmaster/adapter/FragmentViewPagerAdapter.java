/*
 * Feeds a list of BaseFragment instances to a ViewPager2 and links it to a TabLayout whose tab
 * labels come from each fragment's getFragmentTitle. Calls must follow the order setFragmentList,
 * setViewPager, setTabLayout, because the tab setup reads both the ViewPager and the fragment
 * count. updateFragmentList replaces the list and repeats the pager and tab steps.
 */
package com.quaradex.cleomodmaster.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.quaradex.cleomodmaster.fragement.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class FragmentViewPagerAdapter extends FragmentStateAdapter {
    /*
     *    Display Fragment in ViewPager
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private ViewPager2 mViewPager;
    private TabLayout mTabLayout;

    public FragmentViewPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public FragmentViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public FragmentViewPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance for the position rather than building a new fragment.
        return mFragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragmentList.size();
    }

    public void setFragmentList(List<BaseFragment> fragmentList) {
        // Appends to the existing list rather than replacing it, so calling this twice duplicates
        // entries.
        mFragmentList.addAll(fragmentList);
    }

    // set viewPager
    public void setViewPager(ViewPager2 viewPager) {
        mViewPager = viewPager;
        viewPager.setAdapter(this);
    }

    public void setTabLayout(TabLayout tabLayout) {
        // Requires setViewPager first, because the mediator binds the tabs to mViewPager.
        mTabLayout = tabLayout;

        // set tab layout
        new TabLayoutMediator(mTabLayout, mViewPager, (tab, position) -> {
            // set tab text
            tab.setText(mFragmentList.get(position).getFragmentTitle());
        }).attach();

        // check if layout will be visible (0 or 1 item - GONE, 2-3 items - VISIBLE fixed, 4+ items - VISIBLE scrollable)
        if (getItemCount() <= 1) {
            // With zero or one fragment, the tab bar is hidden.
            mTabLayout.setVisibility(View.GONE);
        } else if (getItemCount() > 1 && getItemCount() < 4) {
            mTabLayout.setVisibility(View.VISIBLE);
            // Two or three fragments get fixed tabs that share the width.
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            // set tab gravity
            mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else if (getItemCount() >= 4) {
            mTabLayout.setVisibility(View.VISIBLE);
            // Four or more fragments, for example five, get a scrollable, centered tab strip.
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            // set tab gravity
            mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        }
    }

    // clear and update FragmentList
    public void updateFragmentList(List<BaseFragment> fragmentList) {
        mFragmentList.clear();
        mFragmentList.addAll(fragmentList);

        // Re-attaches the adapter and rebuilds the tab mediator and tab visibility for the new
        // count. Both the pager and the tab layout must already have been set.
        setViewPager(mViewPager);
        setTabLayout(mTabLayout);
        notifyDataSetChanged();
    }
}
