/*
 * Shows the favourite items from FavoriteDataListViewModel in a two-column grid, or an empty-list
 * message when there are none. The progress bar is visible from creation until the first LiveData
 * delivery. Each delivery replaces the grid's layout manager and adapter.
 */
package com.quaradex.cleomodmaster.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.adapter.RecyclerViewAdapter;
import com.quaradex.cleomodmaster.architecture.FavoriteDataListViewModel;
import com.quaradex.cleomodmaster.data.ContentData;
import com.quaradex.cleomodmaster.decorator.GridItemDecoration;
import com.quaradex.cleomodmaster.utils.ToolbarUtil;

import java.util.List;

public class FavoriteActivity extends AppCompatActivity {

    public static final String TAG = FavoriteActivity.class.getSimpleName();

    private FavoriteDataListViewModel mViewModel;
    private ContentLoadingProgressBar mProgressBar;
    private TextView mEmptyTextView;
    /**
     * Shared by the decoration and the GridLayoutManager so the spacing matches the columns.
     */
    private static int SPAN_COUNT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        ToolbarUtil.setToolbar(this, getString(R.string.favorite), true);
        mProgressBar = findViewById(R.id.progressBar);
        mProgressBar.setVisibility(View.VISIBLE);
        mEmptyTextView = findViewById(R.id.empty_text_view);
        // INVISIBLE rather than GONE, so the message keeps its space in the layout before it is
        // shown.
        mEmptyTextView.setVisibility(View.INVISIBLE);
        mViewModel = FavoriteDataListViewModel.get(this);
        // Updates arrive through a lifecycle-bound observer, so they stop when the activity is
        // destroyed.
        mViewModel.getContentItemLiveData().observe(this, this::onUpdateItemContent);
    }

    /**
     * The grid is set up on each non-empty update with a new adapter. The progress
     * bar is hidden in both branches.
     */
    private void onUpdateItemContent(List<ContentData> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            mEmptyTextView.setVisibility(View.VISIBLE);
        } else {
            mEmptyTextView.setVisibility(View.INVISIBLE);
            // The spacing comes from the large_spacing dimension, converted to whole pixels, and
            // is paired with the span count so the decoration can place gaps between columns.
            int spacingInPixels = getResources().getDimensionPixelOffset(R.dimen.large_spacing);
            GridItemDecoration decoration = new GridItemDecoration();
            decoration.setSpacing(spacingInPixels);
            decoration.setSpanCount(SPAN_COUNT);
            RecyclerView.LayoutManager layoutManager
                    = new GridLayoutManager(this, SPAN_COUNT);
            RecyclerViewAdapter adapter = new RecyclerViewAdapter();
            adapter.setViewType(R.layout.layout_item_content_grid);
            adapter.setItemDataList(dataList);
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(layoutManager);
            // The spacing is added once, on the first non-empty update.
            if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(decoration);
            recyclerView.setAdapter(adapter);

            // Logs the JSON of every item, one entry per favourite.
            for (ContentData data : dataList) {
                Log.d(TAG, "onUpdateItemContent: " + data.getJsonObject());
            }
        }
        mProgressBar.setVisibility(View.GONE);
    }
}
