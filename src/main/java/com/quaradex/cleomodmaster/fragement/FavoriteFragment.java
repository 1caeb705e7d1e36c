/*
 * Shows the saved favorites as a two-column grid of content cards, or an empty-state message when
 * FavoriteManager holds none. The list is read once, in onCreateView through updateFavorite, so
 * favorites changed elsewhere show up only when the view is created again.
 */
package com.quaradex.cleomodmaster.fragement;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.adapter.RecyclerViewAdapter;
import com.quaradex.cleomodmaster.data.ContentData;
import com.quaradex.cleomodmaster.decorator.GridItemDecoration;
import com.quaradex.cleomodmaster.managers.FavoriteManager;

import java.util.List;

public class FavoriteFragment extends Fragment {

    public static final String TAG = FavoriteFragment.class.getSimpleName();

    private View mView;

    /**
     * Two columns; shared by the layout manager and the spacing decoration so the gaps match the
     * grid.
     */
    private static int SPAN_COUNT = 2;

    private RecyclerView mRecyclerView;
    private TextView mEmptyTextView;

    private ContentLoadingProgressBar mProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        mView = inflater.inflate(R.layout.fragment_favorite, container, false);
        mProgressBar = mView.findViewById(R.id.progressBar);
        mProgressBar.setVisibility(View.VISIBLE);
        mEmptyTextView = mView.findViewById(R.id.empty_text_view);
        // Hidden by default; updateFavorite reveals it only for an empty list.
        mEmptyTextView.setVisibility(View.INVISIBLE);
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        updateFavorite();
        return mView;
    }

    /**
     * Must run after mRecyclerView, mEmptyTextView and mProgressBar are found, since it uses all
     * three. A non-empty list gets a grid with large spacing between cards; an empty one leaves
     * the recycler with no adapter. The progress bar is hidden in both cases.
     */
    private void updateFavorite() {
        List<ContentData> list = FavoriteManager.getList();
        if (!list.isEmpty()) {
            int largeSpacing = getResources().getDimensionPixelOffset(R.dimen.large_spacing);
            GridItemDecoration gridItemDecoration = new GridItemDecoration();
            gridItemDecoration.setSpacing(largeSpacing);
            gridItemDecoration.setSpanCount(SPAN_COUNT);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), SPAN_COUNT);
            RecyclerViewAdapter itemRecyclerViewAdapter = new RecyclerViewAdapter();
            itemRecyclerViewAdapter.setViewType(R.layout.layout_item_content_grid);
            itemRecyclerViewAdapter.setItemDataList(list);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.addItemDecoration(gridItemDecoration);
            mRecyclerView.setAdapter(itemRecyclerViewAdapter);
            // Writes each favorite's JSON to the debug log; the display is not affected.
            for (ContentData item : list) {
                Log.d(TAG, "onUpdateItemContent: " + item.getJsonObject());
            }
        } else {
            mEmptyTextView.setVisibility(View.VISIBLE);
        }
        mProgressBar.setVisibility(View.GONE);
    }
}
