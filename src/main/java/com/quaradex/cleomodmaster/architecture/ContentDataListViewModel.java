/*
 * Loads a ContentData list from a JSON asset on a background task and publishes it through one
 * LiveData, which title search and tag filtering then narrow. The full list stays in
 * mItemContentList and the active tag result in currentFilteredList, so search runs inside the tag
 * result when there is one. Search and filter do nothing until a load has posted a value.
 */
package com.quaradex.cleomodmaster.architecture;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.quaradex.cleomodmaster.data.ContentData;
import com.quaradex.cleomodmaster.factory.DataFactory;
import com.quaradex.cleomodmaster.managers.TaskManager;
import com.quaradex.cleomodmaster.utils.JsonUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class ContentDataListViewModel extends AndroidViewModel {
    private static final String TAG = ContentDataListViewModel.class.getSimpleName();

    /**
     * Single LiveData shared by both loaders, search and filter; it holds the full list, a tag
     * result or a search result, and stays null until the first load posts.
     */
    private MutableLiveData<List<ContentData>> mItemContentListLiveData = new MutableLiveData<>();
    private List<ContentData> mItemContentList;
    /**
     * Result of the last non-empty tag filter, or null when no tag filter is active.
     */
    private List<ContentData> currentFilteredList;
    public ContentDataListViewModel(Application application) {
        super(application);
    }

    public static ContentDataListViewModel get(FragmentActivity fragmentActivity) {
        return new ViewModelProvider(fragmentActivity).get(ContentDataListViewModel.class);
    }

    public LiveData<List<ContentData>> getContentItemLiveData(String jsonFileName) {
        // Loads only while no value is set, so a returning observer reuses the list; after
        // clearContentItemLiveData the next call reloads.
        if (mItemContentListLiveData.getValue() == null) {
            TaskManager.executeAsync(() -> {
                mItemContentList = DataFactory.getListContentDataFromJsonArray(JsonUtil.getJsonArrayFromAssets(getApplication(),jsonFileName));
                mItemContentListLiveData.postValue(mItemContentList);
            });
        }
        return mItemContentListLiveData;
    }

    public LiveData<List<ContentData>> getPromoContentLiveData(String jsonFileName) {
        // Shares the LiveData with getContentItemLiveData, so whichever loader posts first fills
        // it and the other is skipped until it is cleared.
        if (mItemContentListLiveData.getValue() == null) {
            TaskManager.executeAsync(() -> {
                mItemContentList = DataFactory.getListContentDataFromJsonArray(JsonUtil.getPromoJsonArrayFromAssets(getApplication(),jsonFileName));
                mItemContentListLiveData.postValue(mItemContentList);
            });
        }
        return mItemContentListLiveData;
    }

    public void clearContentItemLiveData() {
        // setValue must run on the main thread; unlike postValue it takes effect at once, so the
        // next loader call sees null and reloads.
        mItemContentListLiveData.setValue(null);
    }

    public void search(String query) {
        if(mItemContentListLiveData.getValue() != null) {
            TaskManager.executeAsync(() -> {
                mItemContentListLiveData.postValue(getFilterList(query));
            });
        }
    }

    private List<ContentData> getFilterList(String query) {
        // Read once, since the main thread may clear the tag filter while this runs.
        List<ContentData> filteredList = currentFilteredList;
        // Filters the full or tag list, never the previous search result, so typing "ca" then
        // "car" each start from the same base; e.g. "Sports Car" matches "car" once both sides are
        // lowercased.
        return filteredList == null ? Stream.of(mItemContentList)
                .filter(data -> data.getTitleText().toLowerCase().contains(query.toLowerCase()))
                .toList() : Stream.of(filteredList)
                .filter(data -> data.getTitleText().toLowerCase().contains(query.toLowerCase()))
                .toList();
    }

    public void filter(final List<String> listTags) {
        if(mItemContentListLiveData.getValue() != null) {
            if(!listTags.isEmpty()) {
                // Computed on the calling thread and stored before posting, so a later search
                // already sees this tag result.
                currentFilteredList = getFilterListbyTag(listTags);
                List<ContentData> filteredList = currentFilteredList;
                TaskManager.executeAsync(() -> {
                    mItemContentListLiveData.postValue(filteredList);
                });
            } else {
                // Empty tags restore the full list and drop the tag result, so searches run over
                // all items again.
                mItemContentListLiveData.postValue(mItemContentList);
                if(currentFilteredList != null) {
                    currentFilteredList = null;
                }
            }

        }
    }

    // Keeps items whose comma-separated tags contain every selected tag
    private List<ContentData> getFilterListbyTag(final List<String> listTags) {
        return Objects.requireNonNull(Stream.of(mItemContentList)
                .filter(data -> {
                    final String[] listTag = data.getTag().split(",");
                    // For tag "a,b,c", selected ["a","c"] keeps the item and ["a","d"] drops it;
                    // parts are not trimmed, so "a, b" holds " b" rather than "b".
                    return new HashSet<>(Arrays.asList(listTag)).containsAll(listTags);
                })
                .collect(Collectors.toList()));
    }

    public LiveData<List<ContentData>> getContentItemLiveData() {
        return mItemContentListLiveData;
    }
}
