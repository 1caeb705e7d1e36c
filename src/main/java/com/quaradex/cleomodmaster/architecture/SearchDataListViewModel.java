/*
 * Loads ContentData from a JSON asset on a background task and narrows it by title text. The full
 * list stays in mItemContentList, and every search filters that full list and posts the result
 * into the same LiveData the loader filled.
 */
package com.quaradex.cleomodmaster.architecture;

import android.app.Application;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.annimon.stream.Stream;
import com.quaradex.cleomodmaster.data.ContentData;
import com.quaradex.cleomodmaster.factory.DataFactory;
import com.quaradex.cleomodmaster.managers.TaskManager;
import com.quaradex.cleomodmaster.utils.JsonUtil;

import java.util.List;

public class SearchDataListViewModel extends AndroidViewModel {
    private static final String TAG = SearchDataListViewModel.class.getSimpleName();

    private MutableLiveData<List<ContentData>> mItemContentListLiveData = new MutableLiveData<>();
    private List<ContentData> mItemContentList;
    public SearchDataListViewModel(Application application) {
        super(application);
    }

    public static SearchDataListViewModel get(FragmentActivity fragmentActivity) {
        return new ViewModelProvider(fragmentActivity).get(SearchDataListViewModel.class);
    }

    public LiveData<List<ContentData>> getContentItemLiveData(String jsonFileName) {
        Log.d(TAG, "getContentItemLiveData()");
        // Loads only while no value is set, so later calls reuse the list that is already posted.
        if (mItemContentListLiveData.getValue() == null) {
            loadData(jsonFileName);
        }
        return mItemContentListLiveData;
    }

    public void search(String query) {
        Log.d(TAG, "search() query: " + query);
        // Until the load has posted, the query is ignored rather than queued.
        if(mItemContentListLiveData.getValue() != null) {
            TaskManager.executeAsync(() -> mItemContentListLiveData.postValue(getFilterList(query)));
        }
    }

    private List<ContentData> getFilterList(String query) {
        // Case-insensitive substring match on the title: query "RACE" matches "Street Racer", and
        // an empty query keeps every item.
        return Stream.of(mItemContentList)
                .filter(data -> data.getTitleText().toLowerCase().contains(query.toLowerCase()))
                .toList();
    }

    private void loadData(String jsonFileName) {
        Log.d(TAG, "loadData() jsonFileName: " + jsonFileName);
        TaskManager.executeAsync(() -> {
            // mItemContentList is set before posting, so a search started after the value arrives
            // finds the full list.
            mItemContentList = DataFactory.getListContentDataFromJsonArray(JsonUtil.getJsonArrayFromAssets(getApplication(),jsonFileName));
            mItemContentListLiveData.postValue(mItemContentList);
        });
    }
}
