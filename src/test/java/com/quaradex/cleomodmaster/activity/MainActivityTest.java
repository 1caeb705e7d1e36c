package com.quaradex.cleomodmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.fragement.FragmentHome;
import com.quaradex.cleomodmaster.host.Host;
import com.quaradex.cleomodmaster.host.Screen;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/** Jobs 1 and 2: the app opens on Home with its tabs and the categories of the assets. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void opensOnHomeWithTabsAndCategories() throws Exception {
        Host.install(temp.getRoot());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle();

        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigationView);
        Menu items = navigation.getMenu();
        assertEquals(4, items.size());
        assertEquals(Arrays.asList("Home", "Bonus", "Favorite", "Help"), Arrays.asList(
                items.getItem(0).getTitle().toString(), items.getItem(1).getTitle().toString(),
                items.getItem(2).getTitle().toString(), items.getItem(3).getTitle().toString()));
        assertEquals(R.id.navigation_home, navigation.getSelectedItemId());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof FragmentHome);

        List<String> texts = Screen.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("[menu] Share", "[menu] Rate", "[menu] Settings",
                "With CLEO", "Without CLEO", "AML Mods")));
        JSONArray categories = new JSONArray(new String(Files.readAllBytes(Paths.get("src/main/assets/json/en/main/with_cleo.json")), "UTF-8"));
        for (int i = 0; i < categories.length(); i++) {
            String name = categories.getJSONObject(i).getString("name");
            assertTrue(name + " in " + texts, texts.contains(name));
        }
    }
}
