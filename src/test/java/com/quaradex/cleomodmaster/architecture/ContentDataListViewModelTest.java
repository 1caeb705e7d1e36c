package com.quaradex.cleomodmaster.architecture;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;

import com.quaradex.cleomodmaster.data.ContentData;
import com.quaradex.cleomodmaster.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentDataListViewModelTest {

    @Test
    public void searchWorksInsideTheTagFilter() throws Exception {
        ContentDataListViewModel model = new ContentDataListViewModel(RuntimeEnvironment.getApplication());
        LiveData<List<ContentData>> list = model.getContentItemLiveData("json/en/aml/aml_plugins.json");
        list.observeForever(items -> { });
        Screen.settle();

        model.filter(Arrays.asList("2.00", "2.10"));
        Screen.settle();
        assertEquals(Arrays.asList("FPS Unlocker", "CLEO Loader Mod", "Extended Garages"), titles(list));
        model.search("MOD");
        Screen.settle();
        assertEquals(Arrays.asList("CLEO Loader Mod"), titles(list));

        model.filter(new ArrayList<>());
        Screen.settle();
        model.search("s");
        Screen.settle();
        assertEquals(Arrays.asList("FPS Unlocker", "Save Slots Extender", "Touch Sensitivity", "Extended Garages"), titles(list));
    }

    private static List<String> titles(LiveData<List<ContentData>> list) {
        List<String> titles = new ArrayList<>();
        for (ContentData data : list.getValue()) titles.add(data.getTitleText());
        return titles;
    }
}
