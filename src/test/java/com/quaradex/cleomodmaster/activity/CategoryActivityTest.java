/*
 * Opens a category from MainActivity through the Tap helper and reads the grid's shown titles to
 * check the AML tag check boxes, the toolbar search and pull-to-refresh. titles reads only the
 * rows the RecyclerView has attached as children, so it lists what the grid has laid out on the
 * tall screen the class's qualifiers give. The refresh test serves a changed list from
 * ContentHost.folder and checks both the screen and the cache.
 */
package com.quaradex.cleomodmaster.activity;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.host.ContentHost;
import com.quaradex.cleomodmaster.host.Host;
import com.quaradex.cleomodmaster.host.Screen;
import com.quaradex.cleomodmaster.utils.JsonCacheManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 3: a category's mods, narrowed by the AML tag boxes and the search box, and pull-to-refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class CategoryActivityTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @After
    public void forgetLoadedLists() {
        JsonCacheManager.clearAll(); // the process-wide cache would hand the refreshed list to later tests
    }

    @Test
    public void tagBoxesAndSearchNarrowTheGrid() throws Exception {
        Host.install(temp.getRoot());
        CategoryActivity list = Tap.openCategory(Robolectric.buildActivity(MainActivity.class).setup().get(), 2, "AML Fixes").get();
        assertEquals(Arrays.asList("Crash Fixer", "Controls Fix", "Mission Skip", "Audio Fix", "Memory Booster"), titles(list));

        ((CheckBox) list.findViewById(R.id.first_tag)).performClick();
        ((CheckBox) list.findViewById(R.id.third_tag)).performClick();
        // Settling lets the grid redraw; with the first and third tag boxes checked, only Mission
        // Skip and Audio Fix of the five remain.
        Screen.settle();
        assertEquals(Arrays.asList("Mission Skip", "Audio Fix"), titles(list));

        // The search box is the action view of the toolbar's search menu item, not a view found in
        // the layout.
        SearchView search = (SearchView) ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        // Passing false sets the text without submitting it, and the list still narrows. Of
        // Mission Skip and Audio Fix, only Audio Fix contains fix, despite its capital F, so
        // search ignores case and applies on top of the tag filter.
        search.setQuery("fix", false);
        Screen.settle();
        assertEquals(Arrays.asList("Audio Fix"), titles(list));
    }

    @Test
    public void pullingDownLoadsTheChangedListFromTheContentHost() throws Exception {
        Host.install(temp.getRoot());
        CategoryActivity list = Tap.openCategory(Robolectric.buildActivity(MainActivity.class).setup().get(), 2, "AML Graphics").get();
        // A one-entry list in the category's JSON shape, so a successful refresh shows exactly one
        // title.
        String changed = "[{\"type\":\"aml_graphics\",\"name\":\"Brand New Shader\",\"image\":\"\",\"file\":\"\",\"tag\":\"2.10\",\"desc\":\"\"}]";
        // The same list is written under both served paths, so whichever one the refresh fetches
        // returns it.
        for (String path : new String[]{"mods.example/data/sa/", "content-host.example/cleodata/cleosa/"}) {
            File file = new File(ContentHost.folder, path + "json/en/aml/aml_graphics.json");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), changed.getBytes("UTF-8"));
        }

        SwipeRefreshLayout swipe = list.findViewById(R.id.SwipeRefreshLayout);
        swipe.setRefreshing(true); // what the pull gesture does before it calls the listener
        // The refresh listener sits in SwipeRefreshLayout's private mListener field; calling its
        // onRefresh directly does what the gesture's callback would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Refreshing ends once the spinner is turned off, so the checks below run after the new
        // list has loaded.
        Tap.until(() -> !swipe.isRefreshing());

        assertEquals(Arrays.asList("Brand New Shader"), titles(list));
        // The fetched list must also be stored byte for byte under the activity's cache folder at
        // json/en/aml/aml_graphics.json.
        assertEquals(changed, new String(Files.readAllBytes(new File(list.getCacheDir(), "json/en/aml/aml_graphics.json").toPath()), "UTF-8"));
    }

    private static List<String> titles(CategoryActivity list) {
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((android.widget.TextView) grid.getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }
        return titles;
    }
}
