/*
 * Shows the AML mods tab: a one-column grid of categories loaded from the AML category asset and,
 * above it, a paging promo carousel of up to three randomly chosen AML promos. onCreateView
 * inflates the shared category layout, styles the AML notice, then asks CategoryDataProvider and
 * ContentDataProvider to load both assets, passing callbacks. Each callback hands its work to
 * HandlerUtil and checks isAdded() before touching views, since the fragment can be detached by
 * the time data arrives. The progress bar shown at creation is hidden only by the category
 * callback.
 */
package com.quaradex.cleomodmaster.fragement;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaradex.cleomodmaster.App;
import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.adapter.ContentDataViewPagerAdapter;
import com.quaradex.cleomodmaster.adapter.RecyclerViewAdapter;
import com.quaradex.cleomodmaster.data.CategoryData;
import com.quaradex.cleomodmaster.data.ContentData;
import com.quaradex.cleomodmaster.decorator.GridItemDecoration;
import com.quaradex.cleomodmaster.provider.CategoryDataProvider;
import com.quaradex.cleomodmaster.provider.ContentDataProvider;
import com.quaradex.cleomodmaster.utils.ColorList;
import com.quaradex.cleomodmaster.utils.FontUtil;
import com.quaradex.cleomodmaster.utils.HandlerUtil;
import com.quaradex.cleomodmaster.utils.TranslateUtil;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import java.util.Collections;
import java.util.List;

public class AMLModsFragment extends BaseFragment {

    public static final String TAG = AMLModsFragment.class.getSimpleName();

    private View mView;

    /**
     * One column, so the category grid lays out as a vertical list; the same value feeds the
     * layout manager and the spacing decoration so the two agree.
     */
    private int SPAN_COUNT = 1;

    private ContentDataViewPagerAdapter mPromoAdapter;
    private ViewPager mPromoViewPager;

    private PageIndicatorView mPageIndicatorView;

    private ContentLoadingProgressBar mProgressBar;

    /**
     * Creates the fragment with its title already set, read from the application context so it
     * works before the fragment is attached.
     */
    public static AMLModsFragment getInstance() {
        AMLModsFragment fragment = new AMLModsFragment();
        fragment.setFragmentTitle(App.getContext().getString(R.string.aml_mods));
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");

        mView = inflater.inflate(R.layout.fragment_category, container, false);
        mProgressBar = mView.findViewById(R.id.progressBar);
        mProgressBar.setVisibility(View.VISIBLE);
        mPromoAdapter = new ContentDataViewPagerAdapter(requireActivity());
        mPromoViewPager = mView.findViewById(R.id.viewPager);
        mPageIndicatorView = mView.findViewById(R.id.pageIndicatorView);
        // This view belongs to the shared category layout; here it is made visible and styled as a
        // small bold dark-red notice.
        TextView amlWarningTextView = mView.findViewById(R.id.amlInfoTextView);
        amlWarningTextView.setVisibility(View.VISIBLE);
        amlWarningTextView.setTextSize(9);
        amlWarningTextView.setTypeface(FontUtil.getDefaultFont(), Typeface.BOLD);
        amlWarningTextView.setTextColor(ColorList.RED_DARK);
        amlWarningTextView.setText(R.string.verisons_foraml);
        // Both paths start from English defaults; TranslateUtil resolves each to the category file
        // and promo folder actually read.
        String categoryFilePath = TranslateUtil.getTranslatePath(requireContext(), "json/en/main/aml.json");
        String promoFilePath = TranslateUtil.getPromoTranslatePath(requireContext(), "json/en/aml/");
        CategoryDataProvider.getListCategoryDataContentFromAssets(requireContext(), categoryFilePath, this::onUpdateCategory);
        ContentDataProvider.getListContentDataContentFromAssets(requireContext(), promoFilePath, this::onUpdateItemPromo);

        return mView;
    }

    /**
     * Runs when category data arrives and shows the list as given. Hiding the progress bar here
     * ties the spinner to the category load only, not to the promo load.
     */
    private void onUpdateCategory(List<CategoryData> listCategory) {
        HandlerUtil.post(() -> {
            if (!isAdded()) return;
            int smallSpacing = getResources().getDimensionPixelOffset(R.dimen.small_spacing);
            GridItemDecoration gridItemDecoration = new GridItemDecoration();
            gridItemDecoration.setSpacing(smallSpacing);
            gridItemDecoration.setSpanCount(SPAN_COUNT);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
            RecyclerViewAdapter itemRecyclerViewAdapter = new RecyclerViewAdapter();
            itemRecyclerViewAdapter.setViewType(R.layout.layout_item_category_grid);
            itemRecyclerViewAdapter.setItemDataList(listCategory);
            // Looks up the recycler in the view inflated by onCreateView, so this relies on mView
            // having been set before the callback runs.
            RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(gridItemDecoration);
            recyclerView.setAdapter(itemRecyclerViewAdapter);
            mProgressBar.setVisibility(View.GONE);
        });
    }

    /**
     * Sets up the carousel 100 ms after the promo data arrives. The adapter's previous timer is
     * stopped before the new list is installed and onSwipePager starts paging again.
     */
    private void onUpdateItemPromo(List<ContentData> listItemPromo) {
        Log.d(TAG, "onUpdateItemPromo()");
        // Bails out if the fragment is detached when the callback fires, and the delayed runnable
        // below checks again.
        if (!isAdded()) return;
        HandlerUtil.postDelayed(() -> {
            if (mPromoAdapter != null && isAdded()) {
                mPromoAdapter.onDestroyTimer();
                // Shuffles the caller's list in place, then shows the first three, or all when
                // fewer load.
                Collections.shuffle(listItemPromo);
                mPromoAdapter.setItemDataList(listItemPromo.subList(0, Math.min(3, listItemPromo.size())));
                // The adapter is attached to the pager first, then the page indicator is bound to
                // that same pager and styled with the scale animation.
                mPromoAdapter.setViewPager(mPromoViewPager);
                mPromoAdapter.onSwipePager();
                mPageIndicatorView.setViewPager(mPromoViewPager);
                mPageIndicatorView.setRadius(getResources().getDimension(R.dimen.page_indicator_radius));
                mPageIndicatorView.setAnimationType(AnimationType.SCALE);
            }
        }, 100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The promo pager of this view stops turning; a new view starts its own.
        if (mPromoAdapter != null) mPromoAdapter.onDestroyTimer();
    }
}
