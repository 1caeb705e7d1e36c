/*
 * Shows either categories or content items in a RecyclerView grid, picking the holder and layout
 * from one view type set on the adapter. It keeps two copies of the data: the full list and the
 * shown list. With paging enabled, the shown list starts as just the first item and grows by four
 * each time scrolling gets near its end. setRecyclerView must be called before setLayoutManager,
 * enableOnMoreScrollListener or any refresh. Refreshes are posted to the RecyclerView rather than
 * applied during the caller's stack.
 */
package com.quaradex.cleomodmaster.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.data.CategoryData;
import com.quaradex.cleomodmaster.data.ContentData;
import com.quaradex.cleomodmaster.holder.CategoryHolder;
import com.quaradex.cleomodmaster.holder.ContentHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /*
     *    Display List Category or Content on grid view
     */
    public static final String TAG = RecyclerViewAdapter.class.getSimpleName();
    /**
     * These layout ids double as view type values, so the same number selects both the layout and
     * the holder class.
     */
    public static final int ITEM_CATEGORY_GRID_VIEW = R.layout.layout_item_category_grid;
    public static final int ITEM_CONTENT_GRID_VIEW = R.layout.layout_item_content_grid;
    /**
     * Set true and false within a single loadMoreItems call, so a scroll event sees it false
     * outside that call.
     */
    private boolean loading;
    private RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * mItemDataList is the shown slice, and mItemDataListFull is the complete data that paging
     * draws from.
     */
    private List<?> mItemDataList;
    private List<?> mItemDataListFull;
    private int mViewType;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Becomes true once the shown list reaches the full size, which stops further loads until
     * paging is re-enabled.
     */
    private boolean threshold;
    // loading item every time
    private static final int COUNT_LOAD_ITEM = 4;
    // visible take to load more item
    private static final int VISIBLE_THRESHOLD_ITEM = 4;
    /**
     * Updated on each scroll from the layout manager. With another layout manager type, the
     * previous values stay.
     */
    private int totalItemCount;
    private int lastVisibleItem;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type passed in is the layout resource id returned by getItemViewType.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);

        // if view type is match category item -> CategoryHolder else ContentHolder
        switch (mViewType) {
            // Every item shares one view type, so the adapter-wide mViewType decides the holder
            // for all rows.
            case ITEM_CATEGORY_GRID_VIEW:
                return new CategoryHolder(view);
            case ITEM_CONTENT_GRID_VIEW:
                return new ContentHolder(view);
        }
            // Reached only when mViewType matches neither layout constant.
            return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // if view type is match category item -> CategoryHolder else ContentHolder
        switch (mViewType) {
            case ITEM_CATEGORY_GRID_VIEW:
                ((CategoryHolder) holder).bind((CategoryData) mItemDataList.get(position));
                break;
            case ITEM_CONTENT_GRID_VIEW:
                ((ContentHolder) holder).bind((ContentData) mItemDataList.get(position));
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Counts the shown slice, not the full list.
        return mItemDataList.size();
    }

    // set layout manager
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // Requires setRecyclerView first, and the kept reference is what the scroll listener
        // inspects.
        mLayoutManager = layoutManager;
        mRecyclerView.setLayoutManager(layoutManager);
    }

    // set itemDataList
    public void setItemDataList(List<?> itemDataList) {
        Log.d(TAG, "setItemDataList");
        // Both fields get their own copies, so clearing or slicing the shown list leaves the
        // caller's list and the full list intact. No refresh is triggered here.
        mItemDataList = new ArrayList<>(itemDataList);
        mItemDataListFull = new ArrayList<>(itemDataList);
    }

    // clear itemDataList
    public void clear() {
        // Empties only the shown list, and the full list remains for later paging.
        mItemDataList.clear();
        notifyData();
    }



    private void setItemDataSubList(List<?> itemDataList) {
        mItemDataList = new ArrayList<>(itemDataList);
    }

    // on load more items
    public void enableOnMoreScrollListener() {
        Log.d(TAG, "enableOnMoreScrollListener");
        // sub list
        if (mItemDataListFull != null && mItemDataListFull.size() != 0 && mItemDataListFull.get(0) != null) {
            // Paging restarts from a single visible item, the first of the full list.
            setItemDataSubList(Collections.singletonList(mItemDataListFull.get(0)));
            notifyData();
        }

        loading = false;
        threshold = false;

        // Added only once per adapter, so repeated calls reset state without stacking listeners.
        if (mOnScrollListener == null) {
            mOnScrollListener = getOnScrollListener();

            mRecyclerView.addOnScrollListener(mOnScrollListener);
        }
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d(TAG, "onScrolled");
                // totalItemCount and lastVisibleItem
                // this check on mLayoutManager GridLayoutManager or LinearLayoutManager
                    if (mLayoutManager instanceof GridLayoutManager) {
                        // GridLayoutManager is a subclass of LinearLayoutManager and is checked
                        // first, although both branches read the same values.
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) mLayoutManager;
                        totalItemCount = gridLayoutManager.getItemCount();
                        lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                        Log.d(TAG, "onScrolled: mLayoutManager instanceof GridLayoutManager");
                    } else if (mLayoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mLayoutManager;
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        Log.d(TAG, "onScrolled: mLayoutManager instanceof LinearLayoutManager");
                    }

                Log.d(TAG, "onScrolled: loading " + loading);
                Log.d(TAG, "onScrolled: threshold " + threshold);
                Log.d(TAG, "onScrolled: totalItemCount " + totalItemCount);
                Log.d(TAG, "onScrolled: lastVisibleItem + VISIBLE_THRESHOLD_ITEM " + lastVisibleItem + " + " + VISIBLE_THRESHOLD_ITEM);

                // A load triggers when the count is within four of the last visible position. For
                // example, with 5 items and the last visible position at 1, 5 <= 1 + 4 loads more.
                if (!loading && !threshold && totalItemCount <= (lastVisibleItem + VISIBLE_THRESHOLD_ITEM)) {
                    loadMoreItems(mItemDataListFull);
                }

            }
        };
    }

    public void loadMoreItems(List<?> itemDataList) {
        Log.d(TAG, "loadMoreItems");
        loading = true;
        // sub list
        int start = getItemCount();
        int fullSize = itemDataList.size();
        int end = start + COUNT_LOAD_ITEM;

        // The slice always starts at 0 and grows by four. For example, with 10 items it goes 1, 5,
        // 9, then 10, and reaching exactly the full size also sets threshold.
        if (end >= fullSize) {
            end = fullSize;
            threshold = true;
        }

        setItemDataSubList(itemDataList.subList(0, end));
        loading = false;
        notifyData();
    }

    public void notifyData() {
        Log.d(TAG, "notifyData");
        // Posting defers the refresh until after the current scroll or layout pass on the view's
        // thread.
        mRecyclerView.post(this::notifyDataSetChanged);
    }

    // set item view type
    public int getItemViewType(int position) {
        // Returns the same value for every position, which also makes it the layout id inflated in
        // onCreateViewHolder.
        return mViewType;
    }


    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }
}
