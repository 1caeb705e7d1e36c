/*
 * Exposes the favorite ContentData list as LiveData, filled on a background task from
 * FavoriteManager.getList().
 */
package com.quaradex.cleomodmaster.architecture;

import android.app.Application;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.quaradex.cleomodmaster.data.ContentData;
import com.quaradex.cleomodmaster.managers.FavoriteManager;
import com.quaradex.cleomodmaster.managers.TaskManager;

import java.util.List;

public class FavoriteDataListViewModel extends AndroidViewModel {
    private static final String TAG = FavoriteDataListViewModel.class.getSimpleName();

    private MutableLiveData<List<ContentData>> mItemContentLiveData = new MutableLiveData<>();

    public FavoriteDataListViewModel(Application application) {
        super(application);
    }

    public static FavoriteDataListViewModel get(FragmentActivity fragmentActivity) {
        return new ViewModelProvider(fragmentActivity).get(FavoriteDataListViewModel.class);
    }

    public LiveData<List<ContentData>> getContentItemLiveData() {
        Log.d(TAG, "getContentItemLiveData()");
        // Only a call made while no value has been posted starts a load; later calls return the
        // cached list unchanged.
        if (mItemContentLiveData.getValue() == null) {
            return initContentItemLiveData();
        }
        return mItemContentLiveData;
    }

    /**
     * Always reloads and returns the same LiveData instance, so observers already attached receive
     * the new list without subscribing again.
     */
    public LiveData<List<ContentData>> initContentItemLiveData() {
        Log.d(TAG, "initContentItemLiveData()");
        // postValue is used because the load runs off the main thread.
        TaskManager.executeAsync(() -> mItemContentLiveData.postValue(FavoriteManager.getList()));
        return mItemContentLiveData;
    }
}
