/*
 * Shows a two-column category grid and a promo pager for the without_cleo content, read from asset
 * JSON. onCreateView inflates fragment_category, sets the red bold info text and starts the
 * category and promo loads. Their callbacks post UI work through HandlerUtil and return early if
 * the fragment is no longer added. The promo adapter is created in onCreateView, refilled by
 * onUpdateItemPromo and has its timer stopped in onDestroyView.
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
public class WithoutCleoFragment extends BaseFragment {

    public static final String TAG = WithoutCleoFragment.class.getSimpleName();

    private View mView;
    /**
     * Used for both the layout manager and the item decoration so the gaps match the two columns.
     */
    private int SPAN_COUNT = 2;
    private ContentLoadingProgressBar mProgressBar;
    private PageIndicatorView mPageIndicatorView;
    private ViewPager mPromoViewPager;
    private ContentDataViewPagerAdapter mPromoAdapter;

    public static WithoutCleoFragment getInstance() {
        WithoutCleoFragment fragment = new WithoutCleoFragment();
        // The title string is resolved through App.getContext(), since the fragment has no context
        // of its own when created here.
        fragment.setFragmentTitle(App.getContext().getString(R.string.without_cleo));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        mView = inflater.inflate(R.layout.fragment_category, container, false);
        mProgressBar = mView.findViewById(R.id.progressBar);
        // Hidden only after the category grid is set up in onUpdateCategory.
        mProgressBar.setVisibility(View.VISIBLE);

        // Built before the loads are started so onUpdateItemPromo can use it when results arrive.
        mPromoAdapter = new ContentDataViewPagerAdapter(requireActivity());
        mPromoViewPager = mView.findViewById(R.id.viewPager);
        mPageIndicatorView = mView.findViewById(R.id.pageIndicatorView);

        TextView textView = mView.findViewById(R.id.amlInfoTextView);
        textView.setVisibility(View.VISIBLE);
        textView.setTextSize(9);
        textView.setTypeface(FontUtil.getDefaultFont(), Typeface.BOLD);
        textView.setTextColor(ColorList.RED_DARK);
        textView.setText(R.string.verisons_fornoncleo);

        // TranslateUtil maps the English file and promo folder paths to the paths that are read.
        String filePath = TranslateUtil.getTranslatePath(requireContext(), "json/en/main/without_cleo.json");
        String filePathPromo = TranslateUtil.getPromoTranslatePath(requireContext(), "json/en/withoutcleo/");
        // Both loaders report through the callbacks below, which do their view work in posted
        // blocks.
        CategoryDataProvider.getListCategoryDataContentFromAssets(requireContext(), filePath, this::onUpdateCategory);
        ContentDataProvider.getListContentDataContentFromAssets(requireContext(), filePathPromo, this::onUpdateItemPromo);
        return mView;
    }

    /**
     * Each call builds a new decoration, layout manager and adapter for categoryDataList, puts
     * them on the RecyclerView and then sets the progress bar to GONE.
     */
    private void onUpdateCategory(List<CategoryData> categoryDataList) {
        // The posted block needs the fragment attached and mView set, since it reads resources,
        // context and the RecyclerView, so it does nothing once the fragment is detached.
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
        // Logs the whole list through its toString.
        Log.d(TAG, "List " + contentDataList);
        // Skips posting once detached. The posted block checks the adapter and attachment again.
        if (!isAdded()) return;
        HandlerUtil.post(() -> {

            if (mPromoAdapter == null || !isAdded()) {
                return;
            }
            // Clears the running timer of a previous promo set before the new items are assigned.
            mPromoAdapter.onDestroyTimer();
            // The list passed in is shuffled in place. Up to 3 promos are shown, fewer when fewer
            // load.
            Collections.shuffle(contentDataList);
            mPromoAdapter.setItemDataList(contentDataList.subList(0, Math.min(3, contentDataList.size())));
            mPromoAdapter.setViewPager(mPromoViewPager);
            // Called after setItemDataList and setViewPager, so it works on the new items and the
            // pager.
            mPromoAdapter.onSwipePager();

            // Bound after the adapter is given its items and the pager.
            mPageIndicatorView.setViewPager(mPromoViewPager);
            // The radius comes from page_indicator_radius, and the dots animate with SCALE.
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
