/*
 * Shows a two-column category grid and a promo pager, both loaded from asset JSON. onCreateView
 * inflates the fragment_category layout, styles the info label and starts two loads. Their
 * callbacks, onUpdateCategory and onUpdateItemPromo, post UI work through HandlerUtil. Each posted
 * block checks isAdded, so results that arrive after detachment are dropped. The promo adapter's
 * timer is stopped before new items are set and again in onDestroyView.
 */
package com.quaradex.cleomodmaster.fragement;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

@SuppressWarnings("all")
public class WithCleoFragment extends BaseFragment {

    public static final String TAG = WithCleoFragment.class.getSimpleName();

    private View mView;
    /**
     * Shared by GridItemDecoration and GridLayoutManager so the spacing is computed for the same
     * column count the grid uses.
     */
    private int SPAN_COUNT = 2;
    private ContentLoadingProgressBar mProgressBar;
    private PageIndicatorView mPageIndicatorView;
    private ViewPager mPromoViewPager;
    private ContentDataViewPagerAdapter mPromoAdapter;

    public static WithCleoFragment getInstance() {
        WithCleoFragment fragment = new WithCleoFragment();
        // The title comes from App.getContext() because a new fragment has no context of its own
        // yet.
        fragment.setFragmentTitle(App.getContext().getString(R.string.with_cleo));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        mView = inflater.inflate(R.layout.fragment_category, container, false);
        mProgressBar = mView.findViewById(R.id.progressBar);
        // Stays visible until onUpdateCategory installs the grid. The promo callback does not hide
        // it.
        mProgressBar.setVisibility(View.VISIBLE);

        // Created before either load starts, so the promo callback finds a non-null adapter.
        mPromoAdapter = new ContentDataViewPagerAdapter(requireActivity());
        mPromoViewPager = mView.findViewById(R.id.viewPager);
        mPageIndicatorView = mView.findViewById(R.id.pageIndicatorView);

        TextView textView = mView.findViewById(R.id.amlInfoTextView);
        textView.setVisibility(View.VISIBLE);
        textView.setTextSize(9);
        textView.setTypeface(FontUtil.getDefaultFont(), Typeface.BOLD);
        textView.setTextColor(ColorList.RED_DARK);
        textView.setText(R.string.verisons_forwithcleo);

        // The English asset paths go through TranslateUtil to get the paths actually read. The
        // promo one is a folder path, not a single file.
        String filePath = TranslateUtil.getTranslatePath(requireContext(), "json/en/main/with_cleo.json");
        String filePathPromo = TranslateUtil.getPromoTranslatePath(requireContext(), "json/en/withcleo/");
        // Results come back through method references. Both callbacks post to HandlerUtil instead
        // of touching the views directly.
        CategoryDataProvider.getListCategoryDataContentFromAssets(requireContext(), filePath, this::onUpdateCategory);
        ContentDataProvider.getListContentDataContentFromAssets(requireContext(), filePathPromo, this::onUpdateItemPromo);
        return mView;
    }

    /**
     * Installs a fresh grid adapter over categoryDataList with small_spacing gaps between cells,
     * then hides the progress bar.
     */
    private void onUpdateCategory(List<CategoryData> categoryDataList) {
        Log.d(TAG, "onUpdateCategory: " + categoryDataList.size());
        // The posted block uses getResources(), getContext() and mView, so it does nothing once the
        // fragment is detached.
        HandlerUtil.post(() -> {
            if (!isAdded()) return;
            int spacing = getResources().getDimensionPixelOffset(R.dimen.small_spacing);
            GridItemDecoration decoration = new GridItemDecoration();
            decoration.setSpacing(spacing);
            decoration.setSpanCount(SPAN_COUNT);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
            RecyclerViewAdapter adapter = new RecyclerViewAdapter();
            adapter.setViewType(R.layout.layout_item_category_grid);
            adapter.setItemDataList(categoryDataList);
            RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(decoration);
            recyclerView.setAdapter(adapter);
            mProgressBar.setVisibility(View.GONE);
        });
    }

    private void onUpdateItemPromo(List<ContentData> contentDataList) {
        Log.d(TAG, "onUpdateItemPromo()");
        // Attachment is checked before posting and again in the posted block.
        if (!isAdded()) return;
        HandlerUtil.post(() -> {
            // A null adapter or a detached fragment drops this result.
            if (mPromoAdapter == null || !isAdded()) {
                return;
            }
            // Stops the timer of any earlier load before the items are replaced and onSwipePager
            // is called again.
            mPromoAdapter.onDestroyTimer();
            // shuffle reorders the caller's list in place. subList is a view backed by it with at
            // most 3 items, e.g. 5 promos yield 3 random ones.
            Collections.shuffle(contentDataList);
            mPromoAdapter.setItemDataList(contentDataList.subList(0, Math.min(3, contentDataList.size())));
            mPromoAdapter.setViewPager(mPromoViewPager);
            mPromoAdapter.onSwipePager();

            // The indicator is bound after the adapter has its items and pager, so it reflects its
            // pages.
            mPageIndicatorView.setViewPager(mPromoViewPager);
            // The dot radius is read from the page_indicator_radius dimension. The posted block
            // already checked isAdded, so getResources() is usable here.
            mPageIndicatorView.setRadius(getResources().getDimension(R.dimen.page_indicator_radius));
            mPageIndicatorView.setAnimationType(AnimationType.SCALE);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The promo pager of this view stops turning; a new view starts its own.
        if (mPromoAdapter != null) mPromoAdapter.onDestroyTimer();
    }
}
