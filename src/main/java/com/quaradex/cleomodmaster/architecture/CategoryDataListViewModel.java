/*
 * Loads a list of CategoryData from a JSON asset file on a background task and publishes it
 * through one LiveData. The static get returns the instance scoped to the given activity, so its
 * fragments share one list. Fetching with a file name returns the LiveData at once, before any
 * value is posted; the other getter returns the same LiveData without loading.
 */
package com.quaradex.cleomodmaster.architecture;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.quaradex.cleomodmaster.data.CategoryData;
import com.quaradex.cleomodmaster.factory.DataFactory;
import com.quaradex.cleomodmaster.managers.TaskManager;
import com.quaradex.cleomodmaster.utils.JsonUtil;

import org.json.JSONArray;

import java.util.List;

public class CategoryDataListViewModel extends AndroidViewModel {

    private static final String TAG = "CategoryDataListViewModel";

    private MutableLiveData<List<CategoryData>> mItemContentListLiveData = new MutableLiveData<>();

    public CategoryDataListViewModel(Application application) {
        super(application);
    }

    public static CategoryDataListViewModel get(FragmentActivity fragmentActivity) {
        return new ViewModelProvider(fragmentActivity).get(CategoryDataListViewModel.class);
    }

    public LiveData<List<CategoryData>> getCategoryItemLiveData(String fileName) {

        // Every call starts a new load into the same LiveData, so after two calls with different
        // files, whichever load posts last is what observers keep.
        TaskManager.executeAsync(() -> {
            JSONArray categoryContentJsonArray = JsonUtil.getJsonArrayFromAssets(getApplication(), fileName);
            List<CategoryData> categoryData = DataFactory.getListCategoryDataFromJsonArray(categoryContentJsonArray);
            mItemContentListLiveData.postValue(categoryData);
        });

        return mItemContentListLiveData;
    }


    public LiveData<List<CategoryData>> getContentItemContentLiveData() {
        return mItemContentListLiveData;
    }
}
