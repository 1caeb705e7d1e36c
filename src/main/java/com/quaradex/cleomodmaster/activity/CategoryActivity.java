/*
 * Shows one content category as a two-column grid, fed by a view-model LiveData keyed by the file
 * link from the launching intent. Typed search text and, for links containing "aml", three version
 * checkboxes narrow the list through the view model's search and filter calls. Pull-to-refresh
 * asks JsonUtil on a background task whether the link's JSON needs updating. If it does, the
 * cached file is deleted and downloaded again, and on completion the JSON cache and the view
 * model's LiveData are cleared and observed again so the grid reloads. A banner ad is shown unless
 * the status is NONADS, through Yandex when App.getLocaleru() is true and AdMob otherwise.
 */
package com.quaradex.cleomodmaster.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaradex.cleomodmaster.App;
import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.adapter.RecyclerViewAdapter;
import com.quaradex.cleomodmaster.architecture.ContentDataListViewModel;
import com.quaradex.cleomodmaster.data.ContentData;
import com.quaradex.cleomodmaster.download.DownloadAsyncTask;
import com.quaradex.cleomodmaster.factory.DataFactory;
import com.quaradex.cleomodmaster.managers.TaskManager;
import com.quaradex.cleomodmaster.monetization.ads.AdMobManager;
import com.quaradex.cleomodmaster.monetization.ads.yandex.YandexManager;
import com.quaradex.cleomodmaster.utils.FileUtil;
import com.quaradex.cleomodmaster.utils.JsonCacheManager;
import com.quaradex.cleomodmaster.utils.JsonUtil;
import com.quaradex.cleomodmaster.utils.RecyclerViewUtil;
import com.quaradex.cleomodmaster.utils.ToolbarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    public static String TAG = CategoryActivity.class.getSimpleName();
    /**
     * The same count feeds both the item decorator and the grid layout manager, so spacing and
     * columns stay in step.
     */
    private static int SPAN_COUNT = 2;
    private String mType;
    private String mTitleText;
    /**
     * Serves three roles: the LiveData key, the suffix of the download URL, and the source of the
     * cache subfolder and file name.
     */
    private String mFileLink;
    private RecyclerView mRecyclerView;
    private RecyclerViewAdapter mAdapter;
    private ContentLoadingProgressBar mProgressBar;
    private ContentDataListViewModel mViewModel;
    private SearchView searchView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the download started by the most recent refresh that needed an update.
     */
    DownloadAsyncTask downloadAsyncTask;
    private ViewGroup mBannerLayout;
    private CheckBox checkBoxFirst;
    private CheckBox checkBoxSecond;
    private CheckBox checkBoxThree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setContentView(R.layout.activity_category);

        Intent intent = getIntent();
        // All three extras use DataFactory keys. The file link must be present, because contains()
        // is called on it below.
        mType = intent.getStringExtra(DataFactory.TYPE_KEY);
        mTitleText = intent.getStringExtra(DataFactory.TITLE_TEXT_KEY);
        mFileLink = intent.getStringExtra(DataFactory.FILE_LINK_KEY);
        ToolbarUtil.setToolbar(this, mTitleText, true);
        mProgressBar = findViewById(R.id.progressBar);
        mProgressBar.setVisibility(View.VISIBLE);
        swipeRefreshLayout = findViewById(R.id.SwipeRefreshLayout);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.yellow_3));
        checkBoxFirst = findViewById(R.id.first_tag);
        checkBoxSecond = findViewById(R.id.second_tag);
        checkBoxThree = findViewById(R.id.third_tag);
        // Only categories whose link contains "aml" show the filter boxes. Each box gets its own
        // listener instance, but all of them read the state of all three boxes.
        if (mFileLink.contains("aml")) {
            checkBoxFirst.setVisibility(View.VISIBLE);
            checkBoxSecond.setVisibility(View.VISIBLE);
            checkBoxThree.setVisibility(View.VISIBLE);
            checkBoxFirst.setOnCheckedChangeListener(OnCheckedChangeListener());
            checkBoxSecond.setOnCheckedChangeListener(OnCheckedChangeListener());
            checkBoxThree.setOnCheckedChangeListener(OnCheckedChangeListener());
        }
        mAdapter = new RecyclerViewAdapter();
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.addItemDecoration(RecyclerViewUtil.getDecorator(SPAN_COUNT));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setViewType(R.layout.layout_item_content_grid);
        // Starts with an empty list so the grid has data before the first LiveData delivery.
        mAdapter.setItemDataList(new ArrayList<>());
        mAdapter.setRecyclerView(mRecyclerView);
        mAdapter.setLayoutManager(RecyclerViewUtil.getGridLayoutManager(SPAN_COUNT));
        mViewModel = ContentDataListViewModel.get(this);
        // The observer is bound to this activity's lifecycle and passes each list to
        // onUpdateItemContent.
        mViewModel.getContentItemLiveData(mFileLink).observe(this,
                this::onUpdateItemContent);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d(TAG, "onRefresh ");
                // The update check runs off the main thread, so every change to the refresh
                // spinner below is posted back through executeOnMain.
                TaskManager.executeAsync(() -> {
                    if (JsonUtil.isNeedUpdate(mFileLink)) {
                        // Download file
                        String downloadLink = "https://content-host.example/cleodata/cleosa/" + mFileLink;
                        // The cache directory plus the link's path part. The old file is then
                        // looked up as this directory followed by FileUtil.getFileName of the
                        // link, and deleted before the new download.
                        String downloadDir = getApplication().getCacheDir() + "/" + FileUtil.getPathWithOutFileName(mFileLink);
                        try {
                            File oldFileJson = new File(downloadDir + FileUtil.getFileName(mFileLink));
                            FileUtil.deleteFile(getApplication(), oldFileJson);
                            downloadAsyncTask = new DownloadAsyncTask(getApplication(), 1, downloadLink, downloadDir, "", downloadInterface());
                            downloadAsyncTask.execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                            TaskManager.executeOnMain(() -> swipeRefreshLayout.setRefreshing(false));
                        }
                    } else {
                        // When no update is needed, the spinner is stopped at once and nothing is
                        // downloaded.
                        TaskManager.executeOnMain(() -> swipeRefreshLayout.setRefreshing(false));
                        Log.d(TAG, "Don't need update");
                    }
                });
            }
        });
        mBannerLayout = findViewById(R.id.banner_layout);
        if (App.getStatus() != App.AdsStatus.NONADS) {
            if (App.getLocaleru()) {
                YandexManager.showBanner(this, mBannerLayout);
            } else {
                AdMobManager.showBanner(this, mBannerLayout);
            }
        }
    }

    private DownloadAsyncTask.DownloadInterface downloadInterface() {
        return new DownloadAsyncTask.DownloadInterface() {
            @Override
            public void onStart() {

            }

            @Override
            public void onUpdate(final DownloadAsyncTask.DownloadUpdateEvent event) {
            }

            // The order matters here. The JSON cache is emptied first, then the view model drops
            // its LiveData, so the fresh getContentItemLiveData call reads the new file rather
            // than cached data. The spinner is stopped last.
            @Override
            public void onComplete(final DownloadAsyncTask.DownloadCompleteEvent event) {
                JsonCacheManager.clearAll();
                mViewModel.clearContentItemLiveData();
                mViewModel.getContentItemLiveData(mFileLink).observe(CategoryActivity.this, list -> onUpdateItemContent(list));
                TaskManager.executeOnMain(() -> swipeRefreshLayout.setRefreshing(false));
            }
        };
    }

    /**
     * This guard returns before onCreate has created the adapter.
     */
    private void onUpdateItemContent(List<ContentData> dataList) {
        Log.d(TAG, "onUpdateItemContent");
        if (mAdapter == null) {
            return;
        }

        // A null or empty list clears the grid but leaves the progress bar visible. Only a
        // non-empty list hides it.
        if (dataList == null || dataList.isEmpty()) {
            mAdapter.clear();
        } else {
            mAdapter.setItemDataList(dataList);
            mAdapter.notifyData();
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the filter list from the current state of all three boxes on every change, so the
     * result depends only on which boxes are checked. For example, with the first and third
     * checked, the view model receives ["2.00", "CLEO Plugin"]; with none checked, it receives an
     * empty list.
     */
    public CompoundButton.OnCheckedChangeListener OnCheckedChangeListener() {
        return (new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                List<String> filters = new ArrayList<>();
                if (checkBoxFirst.isChecked()) {
                    filters.add("2.00");
                } else {
                    filters.remove("2.00");
                }
                if (checkBoxSecond.isChecked()) {
                    filters.add("2.10");
                } else {
                    filters.remove("2.10");
                }
                if (checkBoxThree.isChecked()) {
                    filters.add("CLEO Plugin");
                } else {
                    filters.remove("CLEO Plugin");
                }
                mViewModel.filter(filters);
            }
        });
    }

    /**
     * Inflates the search menu, connects the system searchable info (null when no SearchManager is
     * available), makes this activity the query listener, and expands the search view so the field
     * is already open when the menu appears.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d(TAG, "onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.toolbar_searh_nav_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem menuItem = menu.findItem(R.id.search);
        searchView = (SearchView) menuItem.getActionView();

        searchView.setSaveEnabled(true);

        searchView.setFocusable(false);
        searchView.setFocusableInTouchMode(false);
        searchView.setSearchableInfo(searchManager != null ? searchManager.getSearchableInfo(getComponentName()) : null);
        searchView.setOnQueryTextListener(this);
        menu.findItem(R.id.search).expandActionView();
        return true;
    }

    /**
     * Submitting only drops focus. Filtering has already happened as the text changed.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        Log.d(TAG, "onQueryTextSubmit");
        searchView.clearFocus();
        return true;
    }

    /**
     * Each edit sends the full current text to the view model's search. A null string returns
     * false, so the default handling applies.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        Log.d(TAG, "QuerySearch onQueryTextChange: " + s);
        if (s != null) {
            mViewModel.search(s);
            return true;
        }
        return false;
    }
}
